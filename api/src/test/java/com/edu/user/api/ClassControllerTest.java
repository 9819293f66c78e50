/*
 * End-to-end tests of the partner class endpoints: get, add, update, delete, paging, and student
 * and head-teacher membership. A school and a grade are created before each test, after the base
 * class has reset the tables. Membership changes are checked by counting live edu_user_department
 * rows with SQL.
 */
package com.edu.user.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduGradeService;
import com.edu.user.model.service.EduSchoolService;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ClassControllerTest extends ApiTestBase {

    private static final String URL = "/api/v1/partner/class";

    @Autowired
    private EduSchoolService schoolService;
    @Autowired
    private EduGradeService gradeService;
    @Autowired
    private EduClassService classService;

    private Long schoolId;
    private Long gradeId;

    /**
     * Runs after ApiTestBase.login(), so orgId is already set and the tables are empty.
     */
    @BeforeEach
    void school() {
        schoolId = schoolService.add(EduSchool.builder().name("一中").organizeId(orgId).partnerId(PARTNER).build()).getId();
        gradeId = gradeService.add(EduGrade.builder().schoolId(schoolId).gradeName("初一").build()).getId();
    }

    private Long addClass(String name, Long organizeId, Long partnerId, Integer enterYear) {
        return classService.add(EduClass.builder().name(name).organizeId(organizeId).partnerId(partnerId).schoolId(schoolId)
                .gradeId(gradeId).classType("01").classState("02").educationSystem("03").enterYear(enterYear).build()).getId();
    }

    /**
     * Counts live membership rows of one user type in one class, reading the table directly.
     */
    private int members(Long classId, String userType) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM edu_user_department WHERE is_delete = 'N' AND department_id = ? AND user_type = ?",
                Integer.class, classId, userType);
    }

    @Test
    void getShowsTheClassWithItsNames() throws Exception {
        get(URL + "/0").andExpect(code(ReturnCodeEnum.ERROR_PARAMS));
        get(URL + "/99").andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        Long id = addClass("1班", orgId, PARTNER, 2026);
        get(URL + "/" + id).andExpect(ok()).andExpect(jsonPath("$.data.name").value("1班"))
                .andExpect(jsonPath("$.data.gradeName").value("初一"))
                .andExpect(jsonPath("$.data.classTypeName").value("普通班"))
                .andExpect(jsonPath("$.data.classStateName").value("毕业"))
                .andExpect(jsonPath("$.data.educationSystemName").value("三三制"));
    }

    @Test
    void addStoresAClassOncePerGrade() throws Exception {
        // The same request is posted twice. The second post hits the existing name in this grade
        // and returns CLASS_NAME_EXIST.
        Map<String, Object> request = Map.of("name", "2班", "gradeId", gradeId, "schoolId", schoolId, "classType", "02", "enterYear", 2025);
        post(URL + "/add", request).andExpect(ok());
        EduClass stored = classService.getClassByName(gradeId, "2班");
        assertThat(stored.getClassType()).isEqualTo("02");
        assertThat(stored.getEnterYear()).isEqualTo(2025);
        post(URL + "/add", request).andExpect(code(ReturnCodeEnum.CLASS_NAME_EXIST));
    }

    @Test
    void updateChangesTheGivenFields() throws Exception {
        Long id = addClass("1班", orgId, PARTNER, 2026);
        // An update without id is rejected with ERROR_PARAMS.
        post(URL + "/update", Map.of("name", "3班")).andExpect(code(ReturnCodeEnum.ERROR_PARAMS));
        post(URL + "/update", Map.of("id", id, "name", "3班")).andExpect(ok());
        EduClass changed = classService.getById(id);
        assertThat(changed.getName()).isEqualTo("3班");
        // enterYear was not sent, so it keeps 2026.
        assertThat(changed.getEnterYear()).isEqualTo(2026);
    }

    @Test
    void deletedClassIsNotFound() throws Exception {
        Long id = addClass("1班", orgId, PARTNER, 2026);
        // The delete is soft, and the later get no longer finds the class.
        call(MockMvcRequestBuilders.delete(URL + "/del/" + id)).andExpect(ok());
        get(URL + "/" + id).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
    }

    @Test
    void pageShowsClassesOfThePartnerAndPublicWithinTheUsersOrganizes() throws Exception {
        // Builds organizes orgId, then child, then grandchild, plus a separate top-level organize
        // (other).
        Long child = organize(orgId, PARTNER);
        Long grandchild = organize(child, PARTNER);
        Long other = organize(0L, PARTNER);
        // The classes get ids 1 to 6 in order. With enterYear 2026, the page keeps 本机构 (1), 下级 (2,
        // two levels down) and 公共 (3, partner 0). It drops 其他机构 (other organize), 其他合合方's
        // partner-8 class and 往年 (2020), which gives total 3.
        addClass("本机构", orgId, PARTNER, 2026);
        addClass("下级", grandchild, PARTNER, 2026);
        addClass("公共", child, 0L, 2026);
        addClass("其他机构", other, PARTNER, 2026);
        addClass("其他合作方", orgId, 8L, 2026);
        addClass("往年", orgId, PARTNER, 2020);
        // Id-descending order makes page 1 hold 公共 and 下级. The page fields also carry the school
        // and grade names, and classState is shown as a name.
        post(URL + "/page", Map.of("enterYear", 2026, "pageSize", 2)).andExpect(ok())
                .andExpect(jsonPath("$.data.pagination.total").value(3))
                .andExpect(jsonPath("$.data.data.length()").value(2))
                .andExpect(jsonPath("$.data.data[0].name").value("公共"))
                .andExpect(jsonPath("$.data.data[0].schoolName").value("一中"))
                .andExpect(jsonPath("$.data.data[0].gradeName").value("初一"))
                .andExpect(jsonPath("$.data.data[0].classState").value("毕业"));
        // Page 2 with size 2 holds only the remaining class, 本机构.
        post(URL + "/page", Map.of("enterYear", 2026, "page", 2, "pageSize", 2))
                .andExpect(jsonPath("$.data.data[0].name").value("本机构"));
    }

    @Test
    void studentsJoinAndLeaveOneClass() throws Exception {
        Long classId = addClass("1班", orgId, PARTNER, 2026);
        Long student = user("01", orgId, PARTNER);
        Long teacher = user("04", orgId, PARTNER);
        // userIds is a JSON array written as a string. A teacher id added as a student returns
        // ERROR_DATA_NOT_EXIST.
        post(URL + "/add-student", Map.of("departmentId", classId, "userIds", "[\"" + teacher + "\"]"))
                .andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        post(URL + "/add-student", Map.of("departmentId", classId, "userIds", "[\"" + student + "\"]")).andExpect(ok());
        assertThat(members(classId, "01")).isEqualTo(1);
        Long otherClass = addClass("2班", orgId, PARTNER, 2026);
        // A student already in one class cannot join another and gets CLASS_STUDENT_EXIST.
        post(URL + "/add-student", Map.of("departmentId", otherClass, "userIds", "[\"" + student + "\"]"))
                .andExpect(code(ReturnCodeEnum.CLASS_STUDENT_EXIST));

        // Removing the student leaves no live 01 rows in the class.
        post(URL + "/del-student", Map.of("departmentId", classId, "userIds", "[\"" + student + "\"]")).andExpect(ok());
        assertThat(members(classId, "01")).isZero();
    }

    @Test
    void aClassHasOneHeadTeacher() throws Exception {
        Long classId = addClass("1班", orgId, PARTNER, 2026);
        Long teacher = user("04", orgId, PARTNER);
        Long student = user("01", orgId, PARTNER);
        // A student id sent as head teacher returns ERROR_DATA_NOT_EXIST.
        post(URL + "/add-teacher", Map.of("departmentId", classId, "userId", student)).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        post(URL + "/add-teacher", Map.of("departmentId", classId, "userId", teacher)).andExpect(ok());
        assertThat(members(classId, "04")).isEqualTo(1);
        // A second teacher for the same class gets CLASS_MASTER_EXIST.
        post(URL + "/add-teacher", Map.of("departmentId", classId, "userId", user("04", orgId, PARTNER)))
                .andExpect(code(ReturnCodeEnum.CLASS_MASTER_EXIST));

        // Removing the head teacher leaves no live 04 rows in the class.
        post(URL + "/del-teacher", Map.of("departmentId", classId, "userId", teacher)).andExpect(ok());
        assertThat(members(classId, "04")).isZero();
        // Removing the same teacher a second time finds no link and returns ERROR_DATA_NOT_EXIST.
        post(URL + "/del-teacher", Map.of("departmentId", classId, "userId", teacher)).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
    }
}
