/*
 * Single table for every kind of user, so one row mixes shared account fields with staff fields
 * such as titleCode and student fields such as studentNo. userType tells the kinds apart.
 */
package com.edu.user.model.bo;

import java.time.LocalDate;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户（学生、家长、教职工、管理员），表 edu_user
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduUser {
    /**
     * AuthManagerImpl parses a token's user claim into this id and accepts the token only while
     * eduUserService.getById finds the row.
     */
    private Long id;
    /** 合作机构ID */
    private Long partnerId;
    /** 归属机构ID */
    private Long organizeId;
    /** 等级编码 */
    private String rankCode;
    /** 所属学校ID */
    private Long schoolId;
    /** 用户身份（UserTypeEnum） */
    private String userType;
    /**
     * Login name; the UserDetails that AuthManagerImpl builds uses the numeric id as its username
     * instead.
     */
    private String username;
    /** SM4 加密后的密码 */
    private String password;
    private String nickname;
    private String realName;
    /** 真实姓名拼音 */
    private String pyName;
    private String enName;
    private String mobile;
    private String email;
    /** 学段编码 */
    private String periodCode;
    private String sexCode;
    private LocalDate birthday;
    private Integer provinceCode;
    private Integer cityCode;
    private Integer areaCode;
    private String address;
    private String bloodType;
    /** 籍贯 */
    private String nativeCode;
    /** 民族 */
    private String nationCode;
    /** 政治面貌 */
    private String politicalCode;
    private String certificateType;
    private String certificateNo;
    private LocalDate certificateValidityTime;
    private String postalAddress;
    private String postalCode;
    /** 教职工状态编码 */
    private String staffStatusCode;
    /** 职务编码 */
    private String titleCode;
    /** 任教学科编码 */
    private String courseCode;
    private String avatarUrl;
    /** 学籍号（学生编号） */
    private String studentNo;
    /** 学号（学校编号） */
    private String studentSchoolNo;
    /**
     * Entry year is a String here, while EduClass keeps enterYear as an Integer.
     */
    private String joinYear;
    private String studentStatusCode;
    /** 账号状态编码 */
    private String status;
    /** 是否删除 Y N */
    private String isDelete;
    /**
     * Audit times are java.util.Date; birthday and certificate validity are LocalDate.
     */
    private Date createTime;
    private Date updateTime;
}
