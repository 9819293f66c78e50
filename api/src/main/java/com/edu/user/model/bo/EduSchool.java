/*
 * Stored school profile: owners and rank, identity codes and names, region and postal details,
 * founding data, education codes, leadership and contact fields, and a soft-delete flag with audit
 * times.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学校，表 edu_school
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduSchool {
    private Long id;
    /** 归属机构ID */
    private Long organizeId;
    /** 合作机构ID */
    private Long partnerId;
    /** 行政级别编码 */
    private String rankCode;
    /** 学校代码 */
    private String code;
    private String name;
    private String enName;
    /**
     * Region codes are Integer values, matching those held on users.
     */
    private Integer provinceCode;
    private Integer cityCode;
    private Integer areaCode;
    private String postalAddress;
    private String postalCode;
    /**
     * Founding time and school day are plain Strings, so no date format is enforced at this level.
     */
    private String buildSchoolTime;
    private String schoolDay;
    /** 办学类型编码 */
    private String educationType;
    /** 学制编码 */
    private String educationSystem;
    private String schoolCreater;
    private String legalPerson;
    private String legalPersonNo;
    private String principalNo;
    private String principalName;
    private String partyLeaderNo;
    private String schoolOrganizationCode;
    private String contactInfo;
    private String faxNo;
    private String email;
    private String homeUrl;
    private String historyEvolution;
    /**
     * The image reference is a plain string; nothing here checks its form.
     */
    private String schoolImgUrl;
    /** 是否删除 Y N */
    private String isDelete;
    private Date createTime;
    private Date updateTime;
}
