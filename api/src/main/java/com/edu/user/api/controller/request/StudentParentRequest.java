/*
 * Carries the filters for a paged query of student-parent records, with the paging fields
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
 * The Lombok builder covers only the fields declared here, so inherited paging values are set with
 * setters after build.
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class StudentParentRequest extends ParamPageDTO{


    private Long id;

    private Long studentId;

    private Long parentId;

    private String parentType;

    private String isDelete;

    private String studentNo;

    private String stduentName;
}
