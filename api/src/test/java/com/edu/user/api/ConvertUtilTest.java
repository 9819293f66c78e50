/*
 * Checks that the ConvertUtil converters for grades, organisations, student-parent links, student
 * classes and accounts turn stored ids and codes into looked-up names. The rows are stored through
 * the services first. It relies on ApiTestBase for orgId, userId, PARTNER, the user helper and the
 * user and organisation services.
 */
package com.edu.user.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.edu.user.api.utils.ConvertUtil;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduStudentParent;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.bo.EduUserDepartment;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduSchoolService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The converters that no import reaches, on stored rows. */
class ConvertUtilTest extends ApiTestBase {

    @Autowired
    private EduSchoolService schoolService;
    @Autowired
    private EduClassService classService;

    @Test
    void convertersFillTheNamesTheyLookUp() {
        // The school must be stored first so convertGrade can find its name by id. An unknown
        // school id such as 99 yields an empty name, not null.
        Long schoolId = schoolService.add(EduSchool.builder().name("一中").build()).getId();
        assertThat(ConvertUtil.convertGrade(EduGrade.builder().schoolId(schoolId).gradeName("初一").build()))
                .extracting("schoolName", "gradeName").containsExactly("一中", "初一");
        assertThat(ConvertUtil.convertGrade(EduGrade.builder().schoolId(99L).build()).getSchoolName()).isEmpty();

        // The parent is the organisation under orgId, whose name the assertion expects to be 机构.
        // Rank code 02 is expected to read as 市级.
        assertThat(ConvertUtil.convertOrganize(EduOrganize.builder().id(5L).name("分部").parentId(orgId).rankCode("02").build()))
                .extracting("parentName", "rankName").containsExactly("机构", "市级");
        assertThat(ConvertUtil.convertOrganize(organizeService.getById(orgId)).getParentName()).isEqualTo("无");

        // Both users come from the base helper and are read back, so their generated usernames can
        // be compared.
        EduUser student = userService.getById(user("01", orgId, PARTNER));
        EduUser parent = userService.getById(user("02", orgId, PARTNER));
        assertThat(ConvertUtil.convertStudentParent(EduStudentParent.builder().studentId(student.getId()).parentId(parent.getId())
                .parentType("02").build()))
                .extracting("studentName", "parentName", "parentUsername", "parentTypeName")
                .containsExactly("用户01", "用户02", parent.getUsername(), "母亲");

        // Class type 01 is expected to read as 普通班. The username and real name come from the
        // student's stored row.
        Long classId = classService.add(EduClass.builder().name("1班").classType("01").build()).getId();
        assertThat(ConvertUtil.convertStudentClass(EduUserDepartment.builder().id(3L).userId(student.getId())
                .departmentId(classId).departmentType("CLASS").build()))
                .extracting("id", "username", "realName", "className", "classType")
                .containsExactly(3L, student.getUsername(), "用户01", "1班", "普通班");

        assertThat(ConvertUtil.convertAccount(userService.getById(userId)))
                .extracting("id", "username", "userTypeName", "statusName")
                .containsExactly(userId, userService.getById(userId).getUsername(), "学校管理员", "正常");
    }
}
