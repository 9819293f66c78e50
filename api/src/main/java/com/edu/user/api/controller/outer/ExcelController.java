/*
 * Imports classes, schools, students, staff and parents from uploaded spreadsheets, with one POST
 * endpoint per kind of record. Each endpoint loads the parent school or organization, reads the
 * file against a fixed list of column labels through ExportUtil.read, drops the first returned
 * row, and walks the remaining rows in order. Each row is checked for empty cells, then for names
 * that the inherited code and regionCode lookups cannot resolve, and for clashes with stored or
 * earlier records. The first failing row ends the request with a message naming its sheet row.
 * Only when all rows pass are the built records inserted, together inside one TransactionTemplate
 * call, and any exception along the way is returned as a failure carrying its message.
 */
package com.edu.user.api.controller.outer;

import com.edu.admin.component.utils.ExportUtil;
import com.edu.admin.component.utils.SmUtils;
import com.edu.admin.model.common.enums.BaseCodeEnum;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.enums.UserTypeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.api.controller.BaseController;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduGradeService;
import com.edu.user.model.service.EduOrganizeService;
import com.edu.user.model.service.EduSchoolService;
import com.edu.user.model.service.EduUserService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * The handlers sit under one base path and rely on the code and regionCode helpers inherited from
 * BaseController. Each handler returns a ResponseResult instead of letting exceptions escape, so
 * the caller reads success or failure from the response body.
 */
@RestController
@RequestMapping(value = "/api/v1/partner/excel")
public class ExcelController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ExcelController.class);

    @Resource
    private EduGradeService eduGradeService;

    @Resource
    private EduClassService eduClassService;

    @Resource
    private EduSchoolService eduSchoolService;

    @Resource
    private EduOrganizeService eduOrganizeService;

    @Resource
    private EduUserService eduUserService;

    /**
     * Wraps each file's batch of inserts, so a runtime exception partway through a batch rolls
     * back the rows already added from that file.
     */
    @Resource
    private TransactionTemplate transactionTemplate;

    /**
     * Column labels for the class sheet, each marked required, handed to ExportUtil.read.
     * importClass reads cell 0 as the grade through cell 5 as the enrolment year, so the order
     * here must stay in step with those indices.
     */
    private static final List<String> CLASS_HEAD = new ArrayList<String>() {{
        add("年级（必填）");
        add("班级名称（必填）");
        add("班级类型（必填）");
        add("班级状态（必填）");
        add("学制（必填）");
        add("入学年份（必填）");
    }};

    /**
     * Ten school columns, read by importSchool at indices 0 to 9 in this order, from school code
     * through fax number.
     */
    private static final List<String> SCHOOL_HEAD = new ArrayList<String>() {{
        add("学校代码（必填）");
        add("学校名称（必填）");
        add("所在地区省（必填）");
        add("所在地区市（必填）");
        add("所在地区区（必填）");
        add("通讯地址（必填）");
        add("办学类型（必填）");
        add("学制（必填）");
        add("联系方式（必填）");
        add("传真电话（必填）");
    }};

    /**
     * Eight student columns, read by importStudent at indices 0 to 7. Reordering a label without
     * changing the matching index would put one field's value into another.
     */
    private static final List<String> STUDENT_HEAD = new ArrayList<String>() {{
        add("真实姓名（必填）");
        add("学生编号（必填）");
        add("学号（必填）");
        add("学段（必填）");
        add("入学年份（必填）");
        add("性别（必填）");
        add("学生状态（必填）");
        add("账号密码（必填）");
    }};

    /**
     * Staff columns start with job category and subject, and the name only comes fifth. This order
     * differs from the student sheet, and importStaff reads cells by these positions.
     */
    private static final List<String> STAFF_HEAD = new ArrayList<String>() {{
        add("职务类别（必填）");
        add("学科（必填）");
        add("学段（必填）");
        add("教职工状态（必填）");
        add("真实姓名（必填）");
        add("性别（必填）");
        add("手机号（必填）");
        add("账号密码（必填）");
    }};

    /**
     * Four parent columns in the order importParent reads them: name, sex, mobile number,
     * password.
     */
    private static final List<String> PARENT_HEAD = new ArrayList<String>() {{
        add("真实姓名（必填）");
        add("性别（必填）");
        add("手机号（必填）");
        add("账号密码（必填）");
    }};


    /**
     * 班级导入
     *
     * @param file     excel文件
     * @param schoolId 学校id
     * @return 结果
     */
    @PostMapping("/import-class")
    public ResponseResult importClass(
            @RequestParam(value = "file", required = false) MultipartFile file,
            Long schoolId
    ) {
        try {
            // The school is loaded before the file is read because its organizeId, partnerId and
            // rankCode are copied onto every class. An unknown id ends the request with
            // ERROR_DATA_NOT_EXIST without opening the file.
            EduSchool eduSchool = eduSchoolService.getById(schoolId);
            if (eduSchool == null) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
            }
            // The first row of the read result is discarded as the header row. If the result is
            // empty, subList(1, 0) throws under the List contract, and the catch below turns that
            // into a failure response.
            List<List<String>> excelResult = ExportUtil.read(file, CLASS_HEAD);
            //去掉第一行
            excelResult = excelResult.subList(1, excelResult.size());

            // Classes are only collected here and nothing is written until every row has passed. A
            // bad row in the middle of the file therefore leaves the database untouched.
            List<EduClass> eduClasses = new ArrayList<>();
            for (int i = 0; i < excelResult.size(); i++) {
                // This is the row number shown to the user. Index 0 after the header is row 2 of
                // the sheet, so i = 3 is reported as row 5.
                final int rowNum = i + 2;
                // Cells are read by fixed position and trimmed, so a cell holding only spaces
                // counts as empty in the checks below. A row with too few cells, or a null cell,
                // throws here and is handled by the catch.
                String gradeName = excelResult.get(i).get(0).trim(); //年级
                String name = excelResult.get(i).get(1).trim(); //班级名称
                String classTypeName = excelResult.get(i).get(2).trim(); //班级类型
                String classStateName = excelResult.get(i).get(3).trim(); //班级状态
                String educationSystemName = excelResult.get(i).get(4).trim(); //学制
                String enterYear = excelResult.get(i).get(5).trim(); //入学年份

                //参数空判断
                if (StringUtils.isEmpty(gradeName)) {
                    return ResultUtils.failure("第" + rowNum + "行，年级不能为空");
                }
                if (StringUtils.isEmpty(name)) {
                    return ResultUtils.failure("第" + rowNum + "行，班级名称不能为空");
                }
                if (StringUtils.isEmpty(classTypeName)) {
                    return ResultUtils.failure("第" + rowNum + "行，班级类型不能为空");
                }
                if (StringUtils.isEmpty(classStateName)) {
                    return ResultUtils.failure("第" + rowNum + "行，班级状态不能为空");
                }
                if (StringUtils.isEmpty(educationSystemName)) {
                    return ResultUtils.failure("第" + rowNum + "行，学制不能为空");
                }
                if (StringUtils.isEmpty(enterYear)) {
                    return ResultUtils.failure("第" + rowNum + "行，入学年份不能为空");
                }

                //信息验证
                EduGrade eduGrade = eduGradeService.getEduGrade(schoolId, gradeName);
                if (null == eduGrade) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.GRADE_NOT_EXIST);
                }

                // A class name is refused when getClassByName finds it under this grade's id, so
                // the same name is allowed in different grades.
                if (null != eduClassService.getClassByName(eduGrade.getId(), name)) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.CLASS_NAME_EXIST);
                }

                // code maps a display name to its stored code within the given BaseCodeEnum
                // category, and an empty result means the name is unknown there. The same lookup
                // runs again when the class is built, and it supplies the value that is stored.
                if (StringUtils.isEmpty(code(classTypeName, BaseCodeEnum.BJLX.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.CLASS_TYPE_NOT_EXIST);
                }

                if (StringUtils.isEmpty(code(classStateName, BaseCodeEnum.BJZT.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.CLASS_STATE_NOT_EXIST);
                }

                if (StringUtils.isEmpty(code(educationSystemName, BaseCodeEnum.XZ.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.EDUCATION_SYSTEM_NOT_EXIST);
                }

                // isNumeric accepts digits only, so 2020 passes while 2020.0 or -1 fail. This
                // protects the Integer.valueOf below. A digit string beyond the int range still
                // throws there, and the catch reports that exception.
                if (!StringUtils.isNumeric(enterYear)) {
                    return ResultUtils.failure("第" + rowNum + "行，入学年份必须是有效数字");
                }

                //数据填充
                eduClasses.add(EduClass.builder()
                        .organizeId(eduSchool.getOrganizeId())
                        .partnerId(eduSchool.getPartnerId())
                        .rankCode(eduSchool.getRankCode())
                        .schoolId(schoolId)
                        .gradeId(eduGrade.getId())
                        .name(name)
                        .classType(code(classTypeName, BaseCodeEnum.BJLX.name()))
                        .classState(code(classStateName, BaseCodeEnum.BJZT.name()))
                        .educationSystem(code(educationSystemName, BaseCodeEnum.XZ.name()))
                        .enterYear(Integer.valueOf(enterYear))
                        .build()
                );
            }

            // All classes are added inside one transaction. If any add throws, the transaction
            // rolls back and the exception reaches the catch, so either every row of the file is
            // stored or none is.
            transactionTemplate.executeWithoutResult(status -> eduClasses.forEach(eduClass -> {
                eduClassService.add(eduClass);
            }));

            return ResultUtils.success();
        } catch (Exception e) {
            // Any exception, from reading the file through to the inserts, becomes a failure that
            // carries the exception's message instead of propagating to the framework.
            return ResultUtils.failure(e.getMessage());
        }
    }

    /**
     * 学校导入
     *
     * @param file        excel文件
     * @param organizeId 组织架构id
     * @return 结果
     */
    @PostMapping("/import-school")
    public ResponseResult importSchool(
            @RequestParam(value = "file", required = false) MultipartFile file,
            Long organizeId
    ) {
        try {
            // Schools hang off an organization whose id, partnerId and rankCode are copied onto
            // each new school. A missing organization is reported with ERROR_PARAMS, not with a
            // not-found code.
            EduOrganize eduOrganize = eduOrganizeService.getById(organizeId);
            if (null == eduOrganize) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
            }
            // Reads the upload against SCHOOL_HEAD and, as in the other imports, treats the first
            // returned row as the header.
            List<List<String>> excelResult = ExportUtil.read(file, SCHOOL_HEAD);
            //去掉第一行
            excelResult = excelResult.subList(1, excelResult.size());

            List<EduSchool> eduSchoolList = new ArrayList<>();
            for (int i = 0; i < excelResult.size(); i++) {
                // Index 0 after the header is sheet row 2, so error messages point at the row the
                // user sees.
                final int rowNum = i + 2;
                // All ten cells are required. Each is trimmed before it is checked, so a value of
                // only spaces is treated as empty.
                String code = excelResult.get(i).get(0).trim(); //学校代码
                String name = excelResult.get(i).get(1).trim(); //学校名称
                String province = excelResult.get(i).get(2).trim(); //所在地区-省
                String city = excelResult.get(i).get(3).trim(); //所在地区-市
                String area = excelResult.get(i).get(4).trim(); //所在地区-区
                String postalAddress = excelResult.get(i).get(5).trim(); //通讯地址
                String educationType = excelResult.get(i).get(6).trim(); //办学类型
                String educationSystemName = excelResult.get(i).get(7).trim(); //学制
                String contactInfo = excelResult.get(i).get(8).trim(); //联系方式
                String faxNo = excelResult.get(i).get(9).trim(); //传真电话

                //参数空判断
                if (StringUtils.isEmpty(code)) {
                    return ResultUtils.failure("第" + rowNum + "行，学校代码不能为空");
                }
                if (StringUtils.isEmpty(name)) {
                    return ResultUtils.failure("第" + rowNum + "行，学校名称不能为空");
                }
                if (StringUtils.isEmpty(province)) {
                    return ResultUtils.failure("第" + rowNum + "行，省不能为空");
                }
                if (StringUtils.isEmpty(city)) {
                    return ResultUtils.failure("第" + rowNum + "行，市不能为空");
                }
                if (StringUtils.isEmpty(area)) {
                    return ResultUtils.failure("第" + rowNum + "行，区不能为空");
                }
                if (StringUtils.isEmpty(postalAddress)) {
                    return ResultUtils.failure("第" + rowNum + "行，通讯地址不能为空");
                }
                if (StringUtils.isEmpty(educationType)) {
                    return ResultUtils.failure("第" + rowNum + "行，办学类型不能为空");
                }
                if (StringUtils.isEmpty(educationSystemName)) {
                    return ResultUtils.failure("第" + rowNum + "行，学制不能为空");
                }
                if (StringUtils.isEmpty(contactInfo)) {
                    return ResultUtils.failure("第" + rowNum + "行，联系方式不能为空");
                }
                if (StringUtils.isEmpty(faxNo)) {
                    return ResultUtils.failure("第" + rowNum + "行，传真电话不能为空");
                }

                //信息验证
                if (regionCode(province).intValue() == 0) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.PROVINCE_NOT_EXIST);
                }
                if (regionCode(city).intValue() == 0) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.CITY_NOT_EXIST);
                }
                if (regionCode(area).intValue() == 0) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.AREA_NOT_EXIST);
                }
                // The education-type name must resolve within the BXLX category. The code it
                // returns, not the name, is what gets stored.
                if (StringUtils.isEmpty(code(educationType, BaseCodeEnum.BXLX.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.EDUCATION_TYPE_NOT_EXIST);
                }

                // The school system is validated against the same XZ category that the class
                // import uses.
                if (StringUtils.isEmpty(code(educationSystemName, BaseCodeEnum.XZ.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.EDUCATION_SYSTEM_NOT_EXIST);
                }


                //数据填充
                eduSchoolList.add(EduSchool.builder()
                        .organizeId(eduOrganize.getId())
                        .partnerId(eduOrganize.getPartnerId())
                        .rankCode(eduOrganize.getRankCode())
                        .code(code)
                        .name(name)
                        .provinceCode(regionCode(province))
                        .cityCode(regionCode(city))
                        .areaCode(regionCode(area))
                        .postalAddress(postalAddress)
                        .educationType(code(educationType, BaseCodeEnum.BXLX.name()))
                        .educationSystem(code(educationSystemName, BaseCodeEnum.XZ.name()))
                        .contactInfo(contactInfo)
                        .faxNo(faxNo)
                        .build()
                );
            }

            // Schools from the file are added together in one transaction, so a failing add leaves
            // none of this file's schools stored.
            transactionTemplate.executeWithoutResult(status -> eduSchoolList.forEach(eduSchool -> {
                eduSchoolService.add(eduSchool);
            }));

            return ResultUtils.success();
        } catch (Exception e) {
            // Exceptions, including those from a malformed sheet, are reported as a failure
            // carrying their message.
            return ResultUtils.failure(e.getMessage());
        }
    }

    /**
     * 学生导入
     *
     * @param file     excel文件
     * @param schoolId 学校id
     * @return 结果
     */
    @PostMapping("/import-student")
    public ResponseResult importStudent(
            @RequestParam(value = "file", required = false) MultipartFile file,
            Long schoolId
    ) {
        try {
            // Every student inherits the school's organizeId, partnerId and rankCode, so the
            // school must exist before any row is read.
            EduSchool eduSchool = eduSchoolService.getById(schoolId);
            if (eduSchool == null) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
            }
            // Reads against STUDENT_HEAD. The first returned row is the header and is removed
            // before the loop.
            List<List<String>> excelResult = ExportUtil.read(file, STUDENT_HEAD);
            //去掉第一行
            excelResult = excelResult.subList(1, excelResult.size());

            // Holds the students built so far. Besides collecting the batch, it serves as the
            // record of numbers already used earlier in this file for the duplicate checks below.
            List<EduUser> list = new ArrayList<>();
            for (int i = 0; i < excelResult.size(); i++) {
                // Sheet row number for messages; i = 0 is row 2.
                int rowNum = i + 2;
                // Cells are read by position from STUDENT_HEAD's order and trimmed, so spaces
                // alone count as empty.
                String realName = excelResult.get(i).get(0).trim(); //真实姓名
                String studentNo = excelResult.get(i).get(1).trim(); //学生编号
                String studentSchoolNo = excelResult.get(i).get(2).trim(); //学号
                String period = excelResult.get(i).get(3).trim(); //学段
                String joinYear = excelResult.get(i).get(4).trim(); //入学年份
                String sex = excelResult.get(i).get(5).trim(); //性别
                String studentStatus = excelResult.get(i).get(6).trim(); //学生状态
                String password = excelResult.get(i).get(7).trim(); //账号密码

                //参数空判断
                if (StringUtils.isEmpty(realName)) {
                    return ResultUtils.failure("第" + rowNum + "行，真实姓名不能为空");
                }
                if (StringUtils.isEmpty(studentNo)) {
                    return ResultUtils.failure("第" + rowNum + "行，学生编号不能为空");
                }

                if (StringUtils.isEmpty(studentSchoolNo)) {
                    return ResultUtils.failure("第" + rowNum + "行，学号不能为空");
                }

                if (StringUtils.isEmpty(period)) {
                    return ResultUtils.failure("第" + rowNum + "行，学段不能为空");
                }

                if (StringUtils.isEmpty(joinYear)) {
                    return ResultUtils.failure("第" + rowNum + "行，入学年份不能为空");
                }

                if (StringUtils.isEmpty(sex)) {
                    return ResultUtils.failure("第" + rowNum + "行，性别不能为空");
                }

                if (StringUtils.isEmpty(studentStatus)) {
                    return ResultUtils.failure("第" + rowNum + "行，学生状态不能为空");
                }
                if (StringUtils.isEmpty(password)) {
                    return ResultUtils.failure("第" + rowNum + "行，账号密码不能为空");
                }

                //信息验证
                EduUser eduUser = eduUserService.getByUsername(studentNo);
                if (null != eduUser || list.stream().anyMatch(u -> studentNo.equals(u.getUsername()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.STUDENT_NO_EXIST);
                }

                // The school number only has to be unique within this school. It is checked
                // against stored users of schoolId and against earlier rows of the same file.
                EduUser schoolNoUser = eduUserService.getUserBySchoolIdAndSchoolNo(schoolId, studentSchoolNo);
                if (null != schoolNoUser || list.stream().anyMatch(u -> studentSchoolNo.equals(u.getStudentSchoolNo()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.STUDENT_SCHOOL_NO_EXIST);
                }

                if (StringUtils.isEmpty(code(period, BaseCodeEnum.XD.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.PERIOD_NOT_EXIST);
                }

                // The enrolment year must be all digits, but unlike the class import it is stored
                // as the original string, not parsed into an int.
                if (!StringUtils.isNumeric(joinYear)) {
                    return ResultUtils.failure("第" + rowNum + "行，入学年份必须是有效数字");
                }

                // Sex is resolved within the XB category, which the staff and parent imports use
                // as well.
                if (StringUtils.isEmpty(code(sex, BaseCodeEnum.XB.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.SEX_NOT_EXIST);
                }

                // The status name must resolve within the XSZT category. The resolved code is
                // stored on the user.
                if (StringUtils.isEmpty(code(studentStatus, BaseCodeEnum.XSZT.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.STUDENT_STATUS_NOT_EXIST);
                }

                //数据填充
                list.add(EduUser.builder()
                        .organizeId(eduSchool.getOrganizeId())
                        .partnerId(eduSchool.getPartnerId())
                        .rankCode(eduSchool.getRankCode())
                        .schoolId(schoolId)
                        .username(studentNo)
                        .mobile(studentNo)
                        .userType(UserTypeEnum.USER_TYPE_01.getCode())
                        .realName(realName)
                        .studentNo(studentNo)
                        .studentSchoolNo(studentSchoolNo)
                        .periodCode(code(period, BaseCodeEnum.XD.name()))
                        .joinYear(joinYear)
                        .sexCode(code(sex, BaseCodeEnum.XB.name()))
                        .studentStatusCode(code(studentStatus, BaseCodeEnum.XSZT.name()))
                        .password(SmUtils.toSM4Str(password, "YOUR_SM4_KEY_16B"))
                        .build()
                );
            }

            // Students get USER_TYPE_01 and use the student number as both username and mobile.
            // Each password is stored as the result of SmUtils.toSM4Str on the cell value with a
            // constant second argument, not as raw text. All students are added in one
            // transaction.
            transactionTemplate.executeWithoutResult(status -> list.forEach(eduUser -> {
                eduUserService.add(eduUser);
            }));

            return ResultUtils.success();
        } catch (Exception e) {
            // Any exception is turned into a failure response carrying its message.
            return ResultUtils.failure(e.getMessage());
        }
    }

    /**
     * 教职工导入
     *
     * @param file     excel文件
     * @param schoolId 学校id
     * @return 结果
     */
    @PostMapping("/import-staff")
    public ResponseResult importStaff(
            @RequestParam(value = "file", required = false) MultipartFile file,
            Long schoolId
    ) {
        try {
            // Staff records copy the school's organizeId, partnerId and rankCode, so an unknown
            // school id stops the import before the file is read.
            EduSchool eduSchool = eduSchoolService.getById(schoolId);
            if (eduSchool == null) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
            }
            // Reads against STAFF_HEAD and then drops the header row.
            List<List<String>> excelResult = ExportUtil.read(file, STAFF_HEAD);
            //去掉第一行
            excelResult = excelResult.subList(1, excelResult.size());

            // Accumulates staff users and supplies earlier rows' usernames for the mobile
            // duplicate check.
            List<EduUser> list = new ArrayList<>();
            for (int i = 0; i < excelResult.size(); i++) {
                // Converts the list index to the sheet row: i = 0 is row 2.
                int rowNum = i + 2;
                // Unlike the student sheet, job category and subject come first and the name is
                // the fifth cell.
                String title = excelResult.get(i).get(0).trim(); //职务类别
                String course = excelResult.get(i).get(1).trim(); //学科
                String period = excelResult.get(i).get(2).trim(); //学段
                String staffStatus = excelResult.get(i).get(3).trim(); //教职工状态
                String realName = excelResult.get(i).get(4).trim(); //真实姓名
                String sex = excelResult.get(i).get(5).trim(); //性别
                String mobile = excelResult.get(i).get(6).trim(); //手机号
                String password = excelResult.get(i).get(7).trim(); //账号密码

                //参数空判断
                if (StringUtils.isEmpty(title)) {
                    return ResultUtils.failure("第" + rowNum + "行，职务类别不能为空");
                }
                if (StringUtils.isEmpty(course)) {
                    return ResultUtils.failure("第" + rowNum + "行，学科不能为空");
                }
                if (StringUtils.isEmpty(period)) {
                    return ResultUtils.failure("第" + rowNum + "行，学段不能为空");
                }
                if (StringUtils.isEmpty(staffStatus)) {
                    return ResultUtils.failure("第" + rowNum + "行，教职工状态不能为空");
                }
                if (StringUtils.isEmpty(realName)) {
                    return ResultUtils.failure("第" + rowNum + "行，真实姓名不能为空");
                }
                if (StringUtils.isEmpty(sex)) {
                    return ResultUtils.failure("第" + rowNum + "行，性别不能为空");
                }
                if (StringUtils.isEmpty(mobile)) {
                    return ResultUtils.failure("第" + rowNum + "行，手机号不能为空");
                }
                if (StringUtils.isEmpty(password)) {
                    return ResultUtils.failure("第" + rowNum + "行，账号密码不能为空");
                }

                //信息验证
                if (StringUtils.isEmpty(code(title, BaseCodeEnum.ZWLB.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.TITLE_NOT_EXIST);
                }

                if (StringUtils.isEmpty(code(course, BaseCodeEnum.XDXK.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.COURSE_NOT_EXIST);
                }

                if (StringUtils.isEmpty(code(period, BaseCodeEnum.XD.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.PERIOD_NOT_EXIST);
                }

                if (StringUtils.isEmpty(code(staffStatus, BaseCodeEnum.ZGZT.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.STAFF_STATUS_NOT_EXIST);
                }
                // The mobile number doubles as the username, so it must be unused both in stored
                // users and in earlier rows of the file. This check runs before the sex check, so
                // a row with both problems reports MOBILE_EXIST.
                EduUser eduUser = eduUserService.getByUsername(mobile);
                if (null != eduUser || list.stream().anyMatch(u -> mobile.equals(u.getUsername()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.MOBILE_EXIST);
                }

                // Sex is validated last for staff. An unknown name is reported as SEX_NOT_EXIST.
                if (StringUtils.isEmpty(code(sex, BaseCodeEnum.XB.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.SEX_NOT_EXIST);
                }


                //数据填充
                list.add(EduUser.builder()
                        .organizeId(eduSchool.getOrganizeId())
                        .partnerId(eduSchool.getPartnerId())
                        .rankCode(eduSchool.getRankCode())
                        .schoolId(schoolId)
                        .username(mobile)
                        .mobile(mobile)
                        .userType(UserTypeEnum.USER_TYPE_04.getCode())
                        .realName(realName)
                        .titleCode(code(title, BaseCodeEnum.ZWLB.name()))
                        .courseCode(code(course, BaseCodeEnum.XDXK.name()))
                        .periodCode(code(period, BaseCodeEnum.XD.name()))
                        .sexCode(code(sex, BaseCodeEnum.XB.name()))
                        .staffStatusCode(code(staffStatus, BaseCodeEnum.ZGZT.name()))
                        .password(SmUtils.toSM4Str(password, "YOUR_SM4_KEY_16B"))
                        .build()
                );
            }

            // Staff users are stored with USER_TYPE_04 and mobile as the username. Their passwords
            // pass through SmUtils.toSM4Str as in the student import, and all rows are added in
            // one transaction.
            transactionTemplate.executeWithoutResult(status -> list.forEach(eduUser -> {
                eduUserService.add(eduUser);
            }));

            return ResultUtils.success();
        } catch (Exception e) {
            // Reports any exception raised while reading, validating or inserting as a failure
            // with its message.
            return ResultUtils.failure(e.getMessage());
        }
    }

    /**
     * 家长导入
     *
     * @param file     excel文件
     * @param schoolId 学校id
     * @return 结果
     */
    @PostMapping("/import-parent")
    public ResponseResult importParent(
            @RequestParam(value = "file", required = false) MultipartFile file,
            Long schoolId
    ) {
        try {
            // Parents are tied to the school's organizeId, partnerId and rankCode, so the school
            // must be found first.
            EduSchool eduSchool = eduSchoolService.getById(schoolId);
            if (eduSchool == null) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
            }
            // Reads against PARENT_HEAD and discards the first returned row as the header.
            List<List<String>> excelResult = ExportUtil.read(file, PARENT_HEAD);
            //去掉第一行
            excelResult = excelResult.subList(1, excelResult.size());

            // Collects parent users and lets later rows see mobiles taken by earlier ones.
            List<EduUser> list = new ArrayList<>();
            for (int i = 0; i < excelResult.size(); i++) {
                // Index 0 after the header is sheet row 2.
                int rowNum = i + 2;
                // Only four cells are read, each trimmed so that blank-looking values fail the
                // empty checks.
                String realName = excelResult.get(i).get(0).trim(); //真实姓名
                String sex = excelResult.get(i).get(1).trim(); //性别
                String mobile = excelResult.get(i).get(2).trim(); //手机号
                String password = excelResult.get(i).get(3).trim(); //账号密码

                //参数空判断
                if (StringUtils.isEmpty(realName)) {
                    return ResultUtils.failure("第" + rowNum + "行，真实姓名不能为空");
                }
                if (StringUtils.isEmpty(sex)) {
                    return ResultUtils.failure("第" + rowNum + "行，性别不能为空");
                }
                if (StringUtils.isEmpty(mobile)) {
                    return ResultUtils.failure("第" + rowNum + "行，手机号不能为空");
                }
                if (StringUtils.isEmpty(password)) {
                    return ResultUtils.failure("第" + rowNum + "行，账号密码不能为空");
                }

                //信息验证
                if (StringUtils.isEmpty(code(sex, BaseCodeEnum.XB.name()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.SEX_NOT_EXIST);
                }

                // The mobile number is the username and must be free in stored users and among
                // earlier rows of this file. For example, the same number on rows 2 and 3 fails at
                // row 3.
                EduUser eduUser = eduUserService.getByUsername(mobile);
                if (null != eduUser || list.stream().anyMatch(u -> mobile.equals(u.getUsername()))) {
                    return ResultUtils.failure("第" + rowNum + "行，" + ReturnCodeEnum.MOBILE_EXIST);
                }

                //数据填充
                list.add(EduUser.builder()
                        .organizeId(eduSchool.getOrganizeId())
                        .partnerId(eduSchool.getPartnerId())
                        .rankCode(eduSchool.getRankCode())
                        .schoolId(schoolId)
                        .username(mobile)
                        .mobile(mobile)
                        .userType(UserTypeEnum.USER_TYPE_02.getCode())
                        .realName(realName)
                        .sexCode(code(sex, BaseCodeEnum.XB.name()))
                        .password(SmUtils.toSM4Str(password, "YOUR_SM4_KEY_16B"))
                        .build()
                );
            }

            // Parents are stored with USER_TYPE_02, carrying only name, sex, mobile and password
            // plus the school fields. All rows of the file are added in one transaction.
            transactionTemplate.executeWithoutResult(status -> list.forEach(eduUser -> {
                eduUserService.add(eduUser);
            }));

            return ResultUtils.success();
        } catch (Exception e) {
            // Any exception ends the import with a failure carrying the exception message.
            return ResultUtils.failure(e.getMessage());
        }
    }
}
