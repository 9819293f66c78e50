package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学生年级返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class GradeResponse {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 合作机构标识
     */
    private Long organizeId;

    /**
     * 合作商标识
     */
    private Long partnerId;

    /**
     * 学段编码
     */
    private String rankCode;

    /**
     * 学校ID
     */
    private Long schoolId;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 年级编码
     */
    private String gradeCode;

    /**
     * 年级名称或班级名称
     */
    private String gradeName;

    /**
     * 年级自定义名称
     */
    private String customName;

    /**
     * 是否删除
     */
    private String isDelete;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

}
