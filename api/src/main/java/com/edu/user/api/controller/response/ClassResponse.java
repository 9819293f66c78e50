package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 班级返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ClassResponse {

    /** 班级ID */
    private Long id;

    /** 归属机构ID */
    private Long organizeId;

    /** 合作机构ID */
    private Long partnerId;

    /** 等级编码 */
    private String rankCode;

    /** 学校ID */
    private Long schoolId;

    /** 学校名称 */
    private String schoolName;

    /** 年级ID */
    private Long gradeId;

    /** 年级名称 */
    private String gradeName;

    /** 班级名称 */
    private String name;

    /** 班级类型 */
    private String classType;

    /** 班级状态 */
    private String classState;

    /** 班级类型名称 */
    private String classTypeName;

    /** 班级状态名称 */
    private String classStateName;

    /** 学制 */
    private String educationSystem;

    /** 学制名称 */
    private String educationSystemName;

    /** 入学年份 */
    private Integer enterYear;

    /** 是否删除 */
    private String isDelete;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;
}
