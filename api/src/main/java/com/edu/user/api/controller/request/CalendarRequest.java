/*
 * One payload serves creating, editing and paged search of school calendars, taking paging fields
 * from ParamPageDTO; equals and hashCode skip those inherited fields because callSuper is false.
 */
package com.edu.user.api.controller.request;

import com.edu.admin.component.page.ParamPageDTO;
import java.time.LocalDate;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 校历新增、修改及分页查询
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class CalendarRequest extends ParamPageDTO {
    private Long id;
    /** 学校Id */
    private Long schoolId;
    /**
     * Periods are start/end pairs of LocalDate, with no time of day or zone, and nothing here
     * checks that a start comes before its end.
     */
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
    /** 备注 */
    private String description;
}
