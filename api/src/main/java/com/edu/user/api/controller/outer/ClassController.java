/*
 * Manages classes and their memberships: class CRUD and paging, adding and removing students, and
 * assigning or removing a head teacher. Memberships are EduUserDepartment rows keyed by user,
 * department id, user type and department type, with CLASS as the department type; students use
 * USER_TYPE_01 and teachers USER_TYPE_04. Student and teacher removals set isDelete to Y instead
 * of deleting rows. Adding or updating a class turns a DuplicateKeyException into
 * CLASS_NAME_EXIST. Paging scopes results to the current user's partner plus shared data and this
 * request's organize ids, then fills in school, grade and state names per row.
 */
package com.edu.user.api.controller.outer;

import com.alibaba.fastjson.JSON;
import com.edu.admin.component.page.PageRecord;
import com.edu.admin.component.utils.ObjectCopyUtil;
import com.edu.admin.model.common.enums.BaseCodeEnum;
import com.edu.admin.model.common.enums.DepartmentTypeEnum;
import com.edu.admin.model.common.enums.IsDeleteEnum;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.enums.UserTypeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.api.controller.BaseController;
import com.edu.user.api.controller.request.ClassRequest;
import com.edu.user.api.controller.request.UserDepartmentRequest;
import com.edu.user.api.controller.response.ClassResponse;
import com.edu.user.api.utils.ConvertUtil;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.bo.EduUserDepartment;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduGradeService;
import com.edu.user.model.service.EduSchoolService;
import com.edu.user.model.service.EduUserDepartmentService;
import com.edu.user.model.service.EduUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 班级
 *
 */
@RestController
@RequestMapping("/api/v1/partner/class")
public class ClassController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ClassController.class);

    @Resource
    private EduClassService eduClassService;

    @Resource
    private EduUserDepartmentService eduUserDepartmentService;

    @Resource
    private EduUserService eduUserService;

    @Resource
    private EduGradeService eduGradeService;

    @Resource
    private EduSchoolService eduSchoolService;

    //获取班级详情
    @GetMapping("/{id}")
    public ResponseResult getClass(@PathVariable("id") Long id) {
        // An id of 0 is rejected as a bad parameter; other ids go to the lookup, and a missing
        // class gives ERROR_DATA_NOT_EXIST.
        if(0 == id) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        EduClass eduClass = eduClassService.getById(id);
        if(null == eduClass) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        return ResultUtils.success(ConvertUtil.convertClass(eduClass));
    }

    //新增班级
    @PostMapping("/add")
    public ResponseResult addClass(@RequestBody @Validated @NotNull ClassRequest request) {
        // A duplicate key raised while adding is reported as CLASS_NAME_EXIST instead of
        // propagating.
        try{
            EduClass eduClass = new EduClass();
            BeanUtils.copyProperties(request, eduClass);
            return eduClassService.addClass(eduClass);
        } catch (DuplicateKeyException e) {
            return ResultUtils.failure(ReturnCodeEnum.CLASS_NAME_EXIST);
        }
    }

    //更新班级
    @PostMapping("/update")
    public ResponseResult updateClass(@RequestBody @Validated ClassRequest request) {
        try{
            // Without an id there is no class to update, so ERROR_PARAMS is returned before
            // copying.
            if(null == request.getId()) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
            }
            EduClass eduClass = new EduClass();
            BeanUtils.copyProperties(request, eduClass);
            // updateClass's own result is returned; a duplicate key raised during the update maps
            // to CLASS_NAME_EXIST, as on add.
            return eduClassService.updateClass(eduClass);
        }catch (DuplicateKeyException e){
            return ResultUtils.failure(ReturnCodeEnum.CLASS_NAME_EXIST);
        }
    }

    //删除班级
    @DeleteMapping("/del/{id}")
    public ResponseResult delClass(@PathVariable("id") Long id) {
        if(null == id) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        return eduClassService.delClass(id);
    }

    //获取班级列表
    @PostMapping("/page")
    public ResponseResult<PageRecord<ClassResponse>> classPage(@NotNull @RequestBody ClassRequest classRequest, HttpServletRequest request) {
        //获取当前用户信息
        EduUser eduUser = eduUserService.getById(getCurrentUserId(request));
        //当前用户的partnerId及公共数据的partnerId=0
        List<Long> partnerIdList = Arrays.asList(eduUser.getPartnerId(), 0L);
        // With a user of partner 7, rows of partners 7 and 0 qualify, narrowed by organize, grade,
        // enter year, class type and state from the body and by the organize ids from
        // organizeIdList.
        PageRecord<EduClass> page = eduClassService.queryByPage(classRequest.getOrganizeId(), classRequest.getGradeId(), classRequest.getEnterYear(), classRequest.getClassType(),
                classRequest.getClassState(), classRequest.getPage(), classRequest.getPageSize(), partnerIdList, organizeIdList(request));
        if(CollectionUtils.isEmpty(page.getData())){
            // Empty pages return a new empty list with the service's pagination and skip the
            // per-row lookups.
            return ResultUtils.success(PageRecord.builder().data(new ArrayList<>()).pagination(page.getPagination()).build());
        }
        List<ClassResponse> responseList = ObjectCopyUtil.mapList(page.getData(), ClassResponse.class);
        responseList.forEach(classResponse -> {
            // Each row costs one school lookup and one grade lookup by id, so a page of 20 rows
            // makes 40 extra service calls.
            classResponse.setSchoolName(eduSchoolService.getById(classResponse.getSchoolId()).getName());
            classResponse.setGradeName(eduGradeService.getById(classResponse.getGradeId()).getGradeName());
            // The stored state code is replaced by its display name from the BJZT category, via
            // the inherited baseCodeName.
            classResponse.setClassState(baseCodeName(BaseCodeEnum.BJZT.name(), classResponse.getClassState()));
        });
        return ResultUtils.success(PageRecord.builder().data(responseList).pagination(page.getPagination()).build());
    }

    //班级添加学生
    @PostMapping("/add-student")
    public ResponseResult addClassStudent(@RequestBody @Validated @NotNull UserDepartmentRequest request) {
        // The department id is the class id here; it must point to an existing class before any
        // student is read.
        if(null == request.getDepartmentId()) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        EduClass eduClass = eduClassService.getById(request.getDepartmentId());
        if(null == eduClass) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        String userIds = request.getUserIds();
        List<String> userList = new ArrayList<>();
        if(StringUtils.isNotEmpty(userIds)){
            // userIds is a JSON array string parsed with fastjson, e.g. "[\"12\",\"15\"]" gives
            // ["12","15"]; each entry is later parsed with Long.parseLong, so a non-numeric entry
            // throws NumberFormatException.
            userList = JSON.parseArray(userIds, String.class);
        }
        if(CollectionUtils.isEmpty(userList)){
            // A missing or empty array counts as success, with nothing written.
            return ResultUtils.success();
        }
        for(String id : userList) {
            EduUser eduUser = eduUserService.getById(Long.parseLong(id));
            // Each id must be an existing user of type USER_TYPE_01; otherwise
            // ERROR_DATA_NOT_EXIST is returned.
            if(null == eduUser || !StringUtils.equals(eduUser.getUserType(), UserTypeEnum.USER_TYPE_01.getCode())) {
                return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
            }
            // The check passes the user, the student type and CLASS but no class id; a true result
            // stops with CLASS_STUDENT_EXIST.
            boolean res = eduClassService.isHaveClass(Long.parseLong(id), UserTypeEnum.USER_TYPE_01.getCode(), DepartmentTypeEnum.CLASS.name());
            if(res) {
                return ResultUtils.failure(ReturnCodeEnum.CLASS_STUDENT_EXIST);
            }
            // Ids are handled one at a time, so when a later id fails, the memberships already
            // added for earlier ids remain.
            eduUserDepartmentService.add(EduUserDepartment.builder()
                    .userId(Long.parseLong(id))
                    .departmentId(request.getDepartmentId())
                    .userType(UserTypeEnum.USER_TYPE_01.getCode())
                    .departmentType(DepartmentTypeEnum.CLASS.name())
                    .build());
        }
        return ResultUtils.success();
    }

    //班级删除学生
    @PostMapping("/del-student")
    public ResponseResult delClassStudent(@RequestBody @Validated @NotNull UserDepartmentRequest request) {
        // Unlike adding, the class id is not checked here, and ids without a matching membership
        // are skipped silently.
        String userIds = request.getUserIds();
        List<String> userList = new ArrayList<>();
        if(StringUtils.isNotEmpty(userIds)){
            userList = JSON.parseArray(userIds, String.class);
        }
        if(CollectionUtils.isEmpty(userList)){
            return ResultUtils.success();
        }
        for(String id : userList) {
            EduUserDepartment userDepartment = eduUserDepartmentService.getUserDepartment(Long.parseLong(id), request.getDepartmentId(),
                    UserTypeEnum.USER_TYPE_01.getCode(), DepartmentTypeEnum.CLASS.name());
            if(null != userDepartment) {
                // Only id and isDelete are set on the update entity, which flags the membership as
                // deleted while keeping the row.
                eduUserDepartmentService.editById(EduUserDepartment.builder().id(userDepartment.getId()).isDelete(IsDeleteEnum.Y.name()).build());
            }
        }
        return ResultUtils.success();
    }

    //添加班主任
    @PostMapping("/add-teacher")
    public ResponseResult addClassTeacher(@RequestBody @Validated @NotNull UserDepartmentRequest request) {
        // Both the teacher's user id and the class id are required; the user must also exist with
        // type USER_TYPE_04.
        if(null == request.getUserId() || null == request.getDepartmentId()) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        EduUser eduUser = eduUserService.getById(request.getUserId());
        if(null == eduUser || !StringUtils.equals(eduUser.getUserType(), UserTypeEnum.USER_TYPE_04.getCode())) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        EduClass eduClass = eduClassService.getById(request.getDepartmentId());
        if(null == eduClass) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        // The lookup passes 0L as the user id instead of the request's user; a non-null result is
        // reported as CLASS_MASTER_EXIST, and nothing is added.
        EduUserDepartment userDepartment = eduUserDepartmentService.getUserDepartment(0L, request.getDepartmentId(),
                UserTypeEnum.USER_TYPE_04.getCode(), DepartmentTypeEnum.CLASS.name());
        if(null != userDepartment) {
            return ResultUtils.failure(ReturnCodeEnum.CLASS_MASTER_EXIST);
        }
        eduUserDepartmentService.add(EduUserDepartment.builder()
                .userId(request.getUserId())
                .departmentId(request.getDepartmentId())
                .userType(UserTypeEnum.USER_TYPE_04.getCode())
                .departmentType(DepartmentTypeEnum.CLASS.name())
                .build());
        return ResultUtils.success();
    }

    //删除班主任(假删)
    @PostMapping("/del-teacher")
    public ResponseResult delClassTeacher(@RequestBody @Validated @NotNull UserDepartmentRequest request) {
        // Matches on the given teacher, class, USER_TYPE_04 and CLASS; with no match it fails with
        // ERROR_DATA_NOT_EXIST, unlike del-student, which skips missing ids.
        EduUserDepartment userDepartment = eduUserDepartmentService.getUserDepartment(request.getUserId(), request.getDepartmentId(),
                UserTypeEnum.USER_TYPE_04.getCode(), DepartmentTypeEnum.CLASS.name());
        if(null == userDepartment) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        eduUserDepartmentService.editById(EduUserDepartment.builder().id(userDepartment.getId()).isDelete(IsDeleteEnum.Y.name()).build());
        return ResultUtils.success();
    }
}
