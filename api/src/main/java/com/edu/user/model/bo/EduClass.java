/*
 * Stored class, placed under a school and grade and tagged with partner, organization and rank
 * codes, plus type, state and education-system codes.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 班级，表 edu_class；同一年级内班级名称唯一
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduClass {
    private Long id;
    private Long organizeId;
    private Long partnerId;
    private String rankCode;
    private Long schoolId;
    private Long gradeId;
    private String name;
    /** 班级类型编码 */
    private String classType;
    /** 班级状态编码 */
    private String classState;
    /** 学制编码 */
    private String educationSystem;
    /**
     * Entry year is an Integer here, while user rows keep joinYear as a String.
     */
    private Integer enterYear;
    /** 是否删除 Y N */
    private String isDelete;
    private Date createTime;
    private Date updateTime;
}
