/*
 * Account payload received by internal endpoints; each field matches an EduUser field in both name
 * and type, so a name-based copy fills them all.
 */
package com.edu.user.client.bo;

import lombok.Data;

/**
 * 内部接口传入的账号，按同名属性复制到 EduUser
 */
@Data
public class User {
    private Long id;
    private Long partnerId;
    private Long organizeId;
    private String rankCode;
    private Long schoolId;
    private String userType;
    private String username;
    private String password;
    private String nickname;
    private String realName;
    private String mobile;
    private String email;
    private String status;
}
