package com.edu.user.api.controller.request;

import com.edu.admin.component.page.ParamPageDTO;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 应用分页查询
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AppSearchRequest extends ParamPageDTO {

    /** 应用名称，模糊匹配 */
    private String name;
}
