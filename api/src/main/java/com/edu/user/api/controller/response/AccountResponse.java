package com.edu.user.api.controller.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 账号返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class AccountResponse {

    /** 用户ID */
    private Long id;

    /** 合作机构ID */
    private Long partnerId;

    /** 归属机构ID */
    private Long organizeId;

    /** 等级编码 */
    private String rankCode;

    /** 用户身份代码 */
    private String userType;

    /** 用户身份 */
    private String userTypeName;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickName;

    /** 电子邮箱 */
    private String email;

    /** 账号状态 */
    private String status;

    /** 账号状态名称 */
    private String statusName;
}
