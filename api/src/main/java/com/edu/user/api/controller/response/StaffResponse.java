/*
 * Full detail of one staff member; every field has a same-named, same-typed field in EduUser.
 * Unlike the list response, most attributes are raw codes, so clients must map them to display
 * names.
 */
package com.edu.user.api.controller.response;

import java.time.LocalDate;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 教职工详情返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class StaffResponse {

    /** 教职工ID */
    private Long id;

    /** 归属机构ID */
    private Long organizeId;

    /** 学校ID */
    private Long schoolId;

    /** 用户名 */
    private String username;

    /** 真实姓名、拼音、英文姓名 */
    private String realName;
    private String pyName;
    private String enName;

    /** 手机号码 */
    private String mobile;

    /** 电子邮箱 */
    private String email;

    /** 学段编码 */
    private String periodCode;

    /** 性别编码 */
    private String sexCode;

    /** 出生日期 */
    private LocalDate birthday;

    /** 省、市、区县 */
    private Integer provinceCode;
    /**
     * Region codes are Integer values, while the other codes here are Strings.
     */
    private Integer cityCode;
    private Integer areaCode;

    /** 详细地址 */
    private String address;

    /** 血型 */
    private String bloodType;

    /** 籍贯、民族、政治面貌编码 */
    private String nativeCode;
    private String nationCode;
    private String politicalCode;

    /** 证件类型、号码、有效期 */
    private String certificateType;
    private String certificateNo;
    /**
     * Validity is a date only, with no time of day.
     */
    private LocalDate certificateValidityTime;

    /** 通信地址、邮政编码 */
    private String postalAddress;
    private String postalCode;

    /** 在职状态、职务、任教学科编码 */
    private String staffStatusCode;
    private String titleCode;
    /**
     * Codes only; the list view's titleName and courseName carry the readable forms.
     */
    private String courseCode;

    /** 头像地址 */
    private String avatarUrl;
}
