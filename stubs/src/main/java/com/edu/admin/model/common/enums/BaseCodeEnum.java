// Stand-in for the maker's admin library (not served by any registry): names of the base-code tables.
package com.edu.admin.model.common.enums;

public enum BaseCodeEnum {
    /** 班级类型 */ BJLX,
    /** 班级状态 */ BJZT,
    /** 办学类型 */ BXLX,
    /** 应用类型 */ JSLB,
    /** 行政级别 */ QYDJB,
    /** 亲子关系 */ QZGX,
    /** 性别 */ XB,
    /** 学段 */ XD,
    /** 学科 */ XDXK,
    /** 学生状态 */ XSZT,
    /** 用户身份 */ YHSF,
    /** 应用状态 */ YYZT,
    /** 教职工状态 */ ZGZT,
    /** 账号状态 */ ZHZT,
    /** 职务类别 */ ZWLB,
    /** 学制 */ XZ
}
