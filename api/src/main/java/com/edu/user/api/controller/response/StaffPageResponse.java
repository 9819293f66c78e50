package com.edu.user.api.controller.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 教职工列表返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class StaffPageResponse {

    /** 教职工ID */
    private Long id;

    /** 用户名（工号） */
    private String username;

    /** 真实姓名 */
    private String realName;

    /** 手机号码 */
    private String mobile;

    /** 学校ID */
    private Long schoolId;

    /** 学校名称 */
    private String schoolName;

    /** 职务名称 */
    private String titleName;

    /** 任教学科名称 */
    private String courseName;

    /** 账号状态名称 */
    private String statusName;
}
