/*
 * End-to-end tests of the partner calendar endpoints: add, get, update, delete and page. They seed
 * rows through EduSchoolCalendarService and read the results back through the API.
 */
package com.edu.user.api;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduSchoolCalendar;
import com.edu.user.model.service.EduSchoolCalendarService;
import com.edu.user.model.service.EduSchoolService;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class CalendarControllerTest extends ApiTestBase {

    private static final String URL = "/api/v1/partner/calendar";

    @Autowired
    private EduSchoolService schoolService;
    @Autowired
    private EduSchoolCalendarService calendarService;

    /**
     * Seeds a calendar with a fixed school year start of 2026-09-01.
     */
    private Long calendar(Long schoolId, String description) {
        return calendarService.add(EduSchoolCalendar.builder().schoolId(schoolId).description(description)
                .schoolYearStart(LocalDate.of(2026, 9, 1)).build()).getId();
    }

    @Test
    void addThenGetShowsTheCalendarWithItsSchool() throws Exception {
        // After truncation the school gets id 1, and this test does not rely on that.
        Long schoolId = schoolService.add(EduSchool.builder().name("一中").build()).getId();
        get(URL + "/1").andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        // The new calendar gets id 1. Dates go in and come out as yyyy-MM-dd strings, and get
        // joins in the school name.
        post(URL + "/add", Map.of("schoolId", schoolId, "winterStart", "2027-01-20", "description", "2026学年"))
                .andExpect(ok()).andExpect(jsonPath("$.data.id").value(1));
        get(URL + "/1").andExpect(ok()).andExpect(jsonPath("$.data.schoolName").value("一中"))
                .andExpect(jsonPath("$.data.winterStart").value("2027-01-20"))
                .andExpect(jsonPath("$.data.description").value("2026学年"));
    }

    @Test
    void updateChangesTheGivenFieldsAndDeleteHidesTheCalendar() throws Exception {
        Long id = calendar(1L, "旧");
        // An update without id is rejected with ERROR_PARAMS.
        post(URL + "/update", Map.of("description", "新")).andExpect(code(ReturnCodeEnum.ERROR_PARAMS));
        post(URL + "/update", Map.of("id", id, "description", "新")).andExpect(ok());
        get(URL + "/" + id).andExpect(jsonPath("$.data.description").value("新"))
                .andExpect(jsonPath("$.data.schoolYearStart").value("2026-09-01"));

        // After the delete, get for the same id reports ERROR_DATA_NOT_EXIST.
        call(MockMvcRequestBuilders.delete(URL + "/del/" + id)).andExpect(ok());
        get(URL + "/" + id).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
    }

    @Test
    void pageListsTheSchoolsCalendars() throws Exception {
        calendar(1L, "甲");
        calendar(1L, "乙");
        calendar(2L, "丙");
        // Creates a fourth calendar (id 4) and marks it deleted, so the page excludes it.
        calendarService.editById(EduSchoolCalendar.builder().id(calendar(1L, "已删")).isDelete("Y").build());
        // School 1 has live calendars 甲 (id 1) and 乙 (id 2), so total is 2. With pageSize 1 the
        // first page shows 乙, the higher id.
        post(URL + "/page", Map.of("schoolId", 1, "pageSize", 1)).andExpect(ok())
                .andExpect(jsonPath("$.data.pagination.total").value(2))
                .andExpect(jsonPath("$.data.data[0].description").value("乙"));
    }
}
