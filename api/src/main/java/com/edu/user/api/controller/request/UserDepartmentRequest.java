/*
 * Carries the filters for a paged query of user-department records, with the paging fields
 * inherited from ParamPageDTO.
 */
package com.edu.user.api.controller.request;

import com.edu.admin.component.page.ParamPageDTO;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The constructor with every field is private, so callers create instances only through the
 * builder or the no-argument constructor.
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class UserDepartmentRequest extends ParamPageDTO {

    private Long id;

    private Long userId;

    private String userType;

    private Long departmentId;

    private String departmentType;

    private String userIds;

}
