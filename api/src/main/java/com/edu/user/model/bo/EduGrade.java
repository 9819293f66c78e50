/*
 * Stored grade of one school, with partner, organization and rank owners, a code, a name, a
 * separate custom name and a soft-delete flag.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 年级，表 edu_grade
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduGrade {
    private Long id;
    private Long organizeId;
    private Long partnerId;
    private String rankCode;
    private Long schoolId;
    private String gradeCode;
    private String gradeName;
    private String customName;
    /** 是否删除 Y N */
    private String isDelete;
    private Date createTime;
    private Date updateTime;
}
