/*
 * Stored organization with a parent link and a rank code, so organizations nest into a hierarchy.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 组织机构，表 edu_organize
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduOrganize {
    private Long id;
    private String name;
    /** 合作机构ID */
    private Long partnerId;
    /** 上级机构ID，顶级为 0 */
    private Long parentId;
    /** 行政级别编码 */
    private String rankCode;
    /** 是否删除 Y N */
    private String isDelete;
    private Date createTime;
    /**
     * Audit times are java.util.Date, holding both date and time.
     */
    private Date updateTime;
}
