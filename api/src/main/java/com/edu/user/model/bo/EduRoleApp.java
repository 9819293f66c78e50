/*
 * Link row granting an app to a role, shaped like EduOrganizeApp with a role id in place of an
 * organization id.
 */
package com.edu.user.model.bo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 角色可用的应用，表 edu_role_app
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduRoleApp {
    private Long id;
    private Long roleId;
    private Long appId;
    /** 是否删除 Y N */
    private String isDelete;
}
