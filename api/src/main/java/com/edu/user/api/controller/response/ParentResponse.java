package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 家长返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ParentResponse {

    /** 家长ID */
    private Long id;

    /** 归属机构ID */
    private Long organizeId;

    /** 合作机构ID */
    private Long partnerId;

    /** 等级编码 */
    private String rankCode;

    /** 用户名 */
    private String username;

    /** 真实姓名 */
    private String realName;

    /** 手机号码 */
    private String mobile;

    /** 学校ID */
    private Long schoolId;

    /** 学校名称 */
    private String schoolName;

    /** 账号状态 */
    private String status;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;
}
