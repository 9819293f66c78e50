/*
 * Calendar view for clients: the stored calendar dates plus the school's name, the deletion flag
 * and audit times.
 */
package com.edu.user.api.controller.response;

import java.time.LocalDate;
import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 校历返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class CalendarResponse {

    /** 校历ID */
    private Long id;

    /** 学校ID */
    private Long schoolId;

    /** 学校名称 */
    private String schoolName;

    /** 学年开始、结束 */
    private LocalDate schoolYearStart;
    /**
     * Each end date pairs with the start just above it under one shared heading comment, and the
     * four pairs below follow the same pattern.
     */
    private LocalDate schoolYearEnd;

    /** 上学期开始、结束 */
    private LocalDate lastSemesterStart;
    private LocalDate lastSemesterEnd;

    /** 下学期开始、结束 */
    private LocalDate nextSemesterStart;
    private LocalDate nextSemesterEnd;

    /** 寒假开始、结束 */
    private LocalDate winterStart;
    private LocalDate winterEnd;

    /** 暑假开始、结束 */
    private LocalDate summerStart;
    /**
     * Period fields are LocalDate, while createTime and updateTime below are java.util.Date and so
     * carry a time of day.
     */
    private LocalDate summerEnd;

    /** 班级升级时间 */
    private LocalDate classUpTime;

    /** 备注 */
    private String description;

    /** 是否删除 */
    private String isDelete;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;
}
