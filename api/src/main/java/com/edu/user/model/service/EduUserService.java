/*
 * Finds one live user by username, or by school and student school number.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduUser;
import com.edu.user.model.mapper.EduUserMapper;

import org.springframework.stereotype.Service;

/**
 * 用户
 */
@Service
public class EduUserService extends BaseService<EduUserMapper, EduUser> {

    public EduUser getByUsername(String username) {
        // Returns null when no live user has this username.
        return one(valid().eq("username", username));
    }

    public EduUser getUserBySchoolIdAndSchoolNo(Long schoolId, String studentSchoolNo) {
        // Both school and student number must match; the first of several matches is returned.
        return one(valid().eq("school_id", schoolId).eq("student_school_no", studentSchoolNo));
    }
}
