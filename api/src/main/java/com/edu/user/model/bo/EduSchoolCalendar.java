/*
 * Stored school calendar for a school: start and end of the school year, both semesters, winter
 * and summer holidays, and the class upgrade date, all as LocalDate.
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
 * 校历，表 edu_school_calendar
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduSchoolCalendar {
    private Long id;
    /**
     * Refers to the school; nothing here limits a school to one calendar.
     */
    private Long schoolId;
    private LocalDate schoolYearStart;
    private LocalDate schoolYearEnd;
    private LocalDate lastSemesterStart;
    private LocalDate lastSemesterEnd;
    private LocalDate nextSemesterStart;
    private LocalDate nextSemesterEnd;
    private LocalDate winterStart;
    private LocalDate winterEnd;
    private LocalDate summerStart;
    private LocalDate summerEnd;
    /** 班级升级时间 */
    private LocalDate classUpTime;
    private String description;
    /** 是否删除 Y N */
    private String isDelete;
    /**
     * Audit times are java.util.Date, unlike the date-only calendar fields.
     */
    private Date createTime;
    private Date updateTime;
}
