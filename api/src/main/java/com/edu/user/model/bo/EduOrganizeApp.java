/*
 * Link row granting an app to an organization; it carries a soft-delete flag but no audit times.
 */
package com.edu.user.model.bo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构可用的应用，表 edu_organize_app
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduOrganizeApp {
    private Long id;
    private Long organizeId;
    private Long appId;
    /** 是否删除 Y N */
    private String isDelete;
}
