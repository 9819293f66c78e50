/*
 * Imports classes, schools, students, staff and parents through the partner Excel endpoints and
 * checks what gets stored. Each test builds an .xlsx in memory with upload, taking its header row
 * from the matching ExcelController constant. It then checks the reply code, the stored codes and
 * names, and that a refused file stores none of its rows. Error messages count sheet rows from 1
 * with the header as row 1, so the first data row is 第2行.
 */
package com.edu.user.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.component.utils.SmUtils;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.user.api.controller.outer.ExcelController;
import com.edu.user.api.controller.response.SchoolResponse;
import com.edu.user.api.controller.response.StaffPageResponse;
import com.edu.user.api.utils.ConvertUtil;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduGradeService;
import com.edu.user.model.service.EduSchoolService;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ExcelControllerTest extends ApiTestBase {

    /**
     * Stored passwords are expected to be SM4 of the plain text under this key, so it must equal
     * the key the import uses.
     */
    private static final String KEY = "YOUR_SM4_KEY_16B";

    @Autowired
    private EduSchoolService schoolService;
    @Autowired
    private EduGradeService gradeService;
    @Autowired
    private EduClassService classService;

    private Long schoolId;

    @BeforeEach
    void school() {
        // Every test imports into this school, so its partner and organisation are what the stored
        // rows should inherit.
        schoolId = schoolService.add(EduSchool.builder().name("一中").organizeId(orgId).partnerId(PARTNER).rankCode("04").build()).getId();
    }

    /** Uploads an .xlsx whose first row is the controller's header list named head. */
    private ResultActions upload(String job, String head, String idName, Object id, String[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            // Reading the static header by reflection keeps the test's header row equal to what
            // the controller checks for.
            List<?> header = (List<?>) ReflectionTestUtils.getField(ExcelController.class, head);
            Row first = sheet.createRow(0);
            for (int i = 0; i < header.size(); i++) {
                first.createCell(i).setCellValue((String) header.get(i));
            }
            // Data row r goes to sheet row r + 1. For example, rows[1] lands at sheet index 2,
            // which the messages call 第3行.
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < rows[r].length; i++) {
                    row.createCell(i).setCellValue(rows[r][i]);
                }
            }
            workbook.write(out);
            return call(MockMvcRequestBuilders.multipart("/api/v1/partner/excel/import-" + job)
                    .file(new MockMultipartFile("file", "import.xlsx", null, out.toByteArray())).param(idName, String.valueOf(id)));
        }
    }

    private int count(String table) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class);
    }

    /**
     * A refused import answers ERROR_PARAMS with exactly this message.
     */
    private static ResultActions refused(ResultActions result, String message) throws Exception {
        return result.andExpect(code(ReturnCodeEnum.ERROR_PARAMS)).andExpect(jsonPath("$.message").value(message));
    }

    @Test
    void importClassStoresRowsWithTheirCodes() throws Exception {
        Long gradeId = gradeService.add(EduGrade.builder().schoolId(schoolId).gradeName("初一").build()).getId();
        String[] good = {"初一", "1班", "实验班", "毕业", "五四制", "2026"};
        // An unknown school id answers ERROR_DATA_NOT_EXIST rather than ERROR_PARAMS.
        upload("class", "CLASS_HEAD", "schoolId", 99, good).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        // The second data row names a grade the school lacks, so the whole file is refused. The
        // valid first row is not stored either, as the zero count below confirms.
        refused(upload("class", "CLASS_HEAD", "schoolId", schoolId, good, new String[]{"初九", "2班", "普通班", "在籍", "六三制", "2026"}),
                "第3行，年级不存在");
        // With no file part the request fails with ExportUtil.read's message for a missing or
        // empty file.
        refused(call(MockMvcRequestBuilders.multipart("/api/v1/partner/excel/import-class").param("schoolId", "" + schoolId)),
                "请上传Excel文件");
        assertThat(count("edu_class")).isZero();

        upload("class", "CLASS_HEAD", "schoolId", schoolId, good).andExpect(ok());
        EduClass stored = classService.getClassByName(gradeId, "1班");
        // The words in the good row are stored as codes, each expected to be 02, and the entry
        // year as the integer 2026.
        assertThat(List.of(stored.getClassType(), stored.getClassState(), stored.getEducationSystem())).containsExactly("02", "02", "02");
        assertThat(stored.getEnterYear()).isEqualTo(2026);
        // Partner and school come from the school passed as a parameter, not from the sheet.
        assertThat(stored.getPartnerId()).isEqualTo(PARTNER);
        assertThat(stored.getSchoolId()).isEqualTo(schoolId);
        // Uploading the same class name into the same grade again is refused at its row.
        refused(upload("class", "CLASS_HEAD", "schoolId", schoolId, good), "第2行，班级名称已存在");
    }

    @Test
    void importSchoolStoresRegionAndTypeCodes() throws Exception {
        String[] good = {"S001", "二中", "广东省", "广州市", "天河区", "天河路1号", "初级中学", "三三制", "020-1", "020-2"};
        // An unknown organisation id answers ERROR_PARAMS, unlike the unknown school id in the
        // other imports.
        upload("school", "SCHOOL_HEAD", "organizeId", 99, good).andExpect(code(ReturnCodeEnum.ERROR_PARAMS));
        String[] bad = good.clone();
        bad[3] = "火星市";
        // The bad city in row 3 refuses the file, leaving only the school made in school() in the
        // table.
        refused(upload("school", "SCHOOL_HEAD", "organizeId", orgId, good, bad), "第3行，市不存在");
        assertThat(count("edu_school")).isEqualTo(1);

        upload("school", "SCHOOL_HEAD", "organizeId", orgId, good).andExpect(ok());
        // The new school is read at schoolId + 1, which assumes ids are handed out in sequence
        // after the one made in school().
        SchoolResponse school = ConvertUtil.convertSchool(schoolService.getById(schoolId + 1));
        assertThat(school.getName()).isEqualTo("二中");
        // pcaStr joins the province, city and district names without separators. areaCode is the
        // region code the test expects for that district.
        assertThat(school.getPcaStr()).isEqualTo("广东省广州市天河区");
        assertThat(school.getAreaCode()).isEqualTo(440106);
        assertThat(school.getEducationType()).isEqualTo("02");
        assertThat(school.getEducationTypeName()).isEqualTo("初级中学");
        assertThat(school.getEducationSystemName()).isEqualTo("三三制");
        assertThat(school.getOrganizeName()).isEqualTo("机构");
        assertThat(school.getFaxNo()).isEqualTo("020-2");
    }

    @Test
    void importStudentStoresStudentsOncePerStudentNo() throws Exception {
        String[] good = {"李雷", "G2026001", "01", "初中", "2026", "男", "在读", "pass123"};
        upload("student", "STUDENT_HEAD", "schoolId", 99, good).andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));
        upload("student", "STUDENT_HEAD", "schoolId", schoolId, good).andExpect(ok());
        EduUser student = userService.getByUsername("G2026001");
        // The expected codes are user type 01, period 02 for 初中, sex 1 for 男 and status 01 for 在读.
        assertThat(List.of(student.getUserType(), student.getPeriodCode(), student.getSexCode(), student.getStudentStatusCode()))
                .containsExactly("01", "02", "1", "01");
        assertThat(student.getPassword()).isEqualTo(SmUtils.toSM4Str("pass123", KEY));
        // The converter reports the third column as studentSchoolNo and the join year as the
        // string 2026.
        assertThat(ConvertUtil.convertStudent(student)).extracting("realName", "studentNo", "studentSchoolNo", "joinYear", "schoolId")
                .containsExactly("李雷", "G2026001", "01", "2026", schoolId);

        refused(upload("student", "STUDENT_HEAD", "schoolId", schoolId, good), "第2行，学生编号已存在");
    }

    @Test
    void importStaffStoresStaffOncePerMobile() throws Exception {
        String[] good = {"班主任", "数学", "初中", "在职", "韩梅梅", "女", "13900000001", "pass456"};
        String[] badSex = {"教师", "语文", "小学", "在职", "王五", "未知", "13900000002", "pass"};
        // An unknown sex word in row 3 refuses the file, so the valid staff member in row 2 is not
        // stored.
        refused(upload("staff", "STAFF_HEAD", "schoolId", schoolId, good, badSex), "第3行，性别不存在");
        assertThat(userService.getByUsername("13900000001")).isNull();

        upload("staff", "STAFF_HEAD", "schoolId", schoolId, good).andExpect(ok());
        EduUser staff = userService.getByUsername("13900000001");
        assertThat(staff.getPassword()).isEqualTo(SmUtils.toSM4Str("pass456", KEY));
        assertThat(ConvertUtil.convertStaff(staff)).extracting("username", "realName", "mobile", "titleCode", "courseCode", "staffStatusCode", "sexCode")
                .containsExactly("13900000001", "韩梅梅", "13900000001", "02", "02", "01", "2");
        assertThat(staff.getUserType()).isEqualTo("04");
        // The page response replaces the codes with names, and the school name is looked up from
        // schoolId.
        StaffPageResponse page = ConvertUtil.convertPageStaff(staff);
        assertThat(List.of(page.getSchoolName(), page.getTitleName(), page.getCourseName(), page.getStatusName()))
                .containsExactly("一中", "班主任", "数学", "正常");
        // Without a school id the page response gives an empty school name rather than null.
        staff.setSchoolId(null);
        assertThat(ConvertUtil.convertPageStaff(staff).getSchoolName()).isEmpty();

        refused(upload("staff", "STAFF_HEAD", "schoolId", schoolId, good), "第2行，手机号已存在");
    }

    @Test
    void importParentStoresParentsOncePerMobile() throws Exception {
        String[] good = {"李父", "男", "13700000001", "pass789"};
        refused(upload("parent", "PARENT_HEAD", "schoolId", schoolId, new String[]{"", "男", "13700000002", "p"}), "第2行，真实姓名不能为空");
        upload("parent", "PARENT_HEAD", "schoolId", schoolId, good).andExpect(ok());
        EduUser parent = userService.getByUsername("13700000001");
        // Parents are stored with user type 02 and take their school and partner from the schoolId
        // parameter.
        assertThat(parent.getUserType()).isEqualTo("02");
        assertThat(parent.getPassword()).isEqualTo(SmUtils.toSM4Str("pass789", KEY));
        assertThat(ConvertUtil.convertParent(parent)).extracting("username", "realName", "mobile", "schoolId", "partnerId")
                .containsExactly("13700000001", "李父", "13700000001", schoolId, PARTNER);

        refused(upload("parent", "PARENT_HEAD", "schoolId", schoolId, good), "第2行，手机号已存在");
    }
}
