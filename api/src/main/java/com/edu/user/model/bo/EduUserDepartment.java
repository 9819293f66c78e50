/*
 * Link row placing a user in a department, qualified by the user's role and the department's type.
 */
package com.edu.user.model.bo;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户与部门（班级）的关系，表 edu_user_department
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduUserDepartment {
    private Long id;
    private Long userId;
    private Long departmentId;
    /** 用户在部门中的身份（UserTypeEnum） */
    private String userType;
    /** 部门类型（DepartmentTypeEnum） */
    private String departmentType;
    /** 是否删除 Y N */
    private String isDelete;
    /**
     * Unlike EduStudentParent, this link keeps a soft-delete flag and audit times.
     */
    private Date createTime;
    private Date updateTime;
}
