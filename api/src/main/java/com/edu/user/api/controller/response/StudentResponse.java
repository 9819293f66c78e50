package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学生返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class StudentResponse {

    /** 学生ID */
    private Long id;

    /** 归属机构ID */
    private Long organizeId;

    /** 合作机构ID */
    private Long partnerId;

    /** 等级编码 */
    private String rankCode;

    /** 学校ID */
    private Long schoolId;

    /** 手机号码 */
    private String mobile;

    /** 真实姓名 */
    private String realName;

    /** 学籍号 */
    private String studentNo;

    /** 学号（学校编号） */
    private String studentSchoolNo;

    /** 入学年份 */
    private String joinYear;

    /** 账号状态 */
    private String status;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;
}
