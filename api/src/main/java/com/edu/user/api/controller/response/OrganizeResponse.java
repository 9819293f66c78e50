package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class OrganizeResponse {

    /** 机构ID */
    private Long id;

    /** 机构名称 */
    private String name;

    /** 合作机构ID */
    private Long partnerId;

    /** 上级机构ID */
    private Long parentId;

    /** 上级机构名称 */
    private String parentName;

    /** 行政级别编码 */
    private String rankCode;

    /** 行政级别名称 */
    private String rankName;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;
}
