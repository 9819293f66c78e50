/*
 * Finds one live grade of a school by its grade name.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.mapper.EduGradeMapper;

import org.springframework.stereotype.Service;

/**
 * 年级
 */
@Service
public class EduGradeService extends BaseService<EduGradeMapper, EduGrade> {

    /** 学校内按年级名称查找 */
    public EduGrade getEduGrade(Long schoolId, String gradeName) {
        // Returns null when no live grade matches, and the first row when several do.
        return one(valid().eq("school_id", schoolId).eq("grade_name", gradeName));
    }
}
