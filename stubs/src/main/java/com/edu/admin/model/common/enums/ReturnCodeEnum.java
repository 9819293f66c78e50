// Stand-in for the maker's admin library (not served by any registry): the return codes this service uses.
package com.edu.admin.model.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ReturnCodeEnum {
    ERROR_PARAMS(400, "参数错误"),
    UNAUTHORIZED(401, "未授权，请重新登录"),
    ERROR_DATA_NOT_EXIST(404, "数据不存在"),
    RESTFUL_REQUEST_OBJECT_INVALID(422, "请求对象无效"),
    ERROR_NET_GENERAL(500, "系统繁忙，请稍后再试"),
    CLASS_NAME_EXIST(10001, "班级名称已存在"),
    CLASS_STUDENT_EXIST(10002, "学生已在班级中"),
    CLASS_MASTER_EXIST(10003, "班级已有班主任"),
    CLASS_TYPE_NOT_EXIST(10004, "班级类型不存在"),
    CLASS_STATE_NOT_EXIST(10005, "班级状态不存在"),
    EDUCATION_SYSTEM_NOT_EXIST(10006, "学制不存在"),
    EDUCATION_TYPE_NOT_EXIST(10007, "办学类型不存在"),
    GRADE_NOT_EXIST(10008, "年级不存在"),
    PROVINCE_NOT_EXIST(10009, "省不存在"),
    CITY_NOT_EXIST(10010, "市不存在"),
    AREA_NOT_EXIST(10011, "区不存在"),
    STUDENT_NO_EXIST(10012, "学生编号已存在"),
    STUDENT_SCHOOL_NO_EXIST(10013, "学号已存在"),
    STUDENT_STATUS_NOT_EXIST(10014, "学生状态不存在"),
    PERIOD_NOT_EXIST(10015, "学段不存在"),
    SEX_NOT_EXIST(10016, "性别不存在"),
    TITLE_NOT_EXIST(10017, "职务类别不存在"),
    COURSE_NOT_EXIST(10018, "学科不存在"),
    STAFF_STATUS_NOT_EXIST(10019, "教职工状态不存在"),
    MOBILE_EXIST(10020, "手机号已存在"),
    APP_DELETE_ERROR_ROLE(10021, "应用已关联角色，不能删除"),
    APP_DELETE_ERROR_ORGANIZE(10022, "应用已关联机构，不能删除");

    private final Integer code;
    private final String message;

    /** Importers write the code into their row message, so it reads as its message. */
    @Override
    public String toString() {
        return message;
    }
}
