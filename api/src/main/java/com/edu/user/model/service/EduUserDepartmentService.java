/*
 * Finds one live link between a user and a department, matched by user type and department type.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduUserDepartment;
import com.edu.user.model.mapper.EduUserDepartmentMapper;

import org.springframework.stereotype.Service;

/**
 * 用户与部门的关系
 */
@Service
public class EduUserDepartmentService extends BaseService<EduUserDepartmentMapper, EduUserDepartment> {

    /** userId 为 0 时不限用户 */
    public EduUserDepartment getUserDepartment(Long userId, Long departmentId, String userType, String departmentType) {
        // A userId of 0 makes the condition false, which drops user_id from the query, so the
        // first matching link of any user is returned.
        return one(valid().eq(userId == null || userId != 0, "user_id", userId).eq("department_id", departmentId)
                .eq("user_type", userType).eq("department_type", departmentType));
    }
}
