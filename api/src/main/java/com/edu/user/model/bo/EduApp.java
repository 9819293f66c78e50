/*
 * Stored app: owning partner and organization ids, link, type, listing status, soft-delete flag
 * and audit times.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 应用，表 edu_app
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduApp {
    private Long id;
    private Long partnerId;
    private Long organizeId;
    private String name;
    /**
     * The type is stored as its own column, so it must be kept consistent with the suffix of this
     * link.
     */
    private String linkUrl;
    /** 应用类型（AppTypeEnum 名称） */
    private String type;
    /** 应用状态：01 上架，02 下架 */
    private String status;
    /** 是否删除 Y N */
    private String isDelete;
    private Date createTime;
    private Date updateTime;
}
