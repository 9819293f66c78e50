/*
 * Gives EduGrade rows MyBatis-Plus's inherited CRUD and adds no queries.
 */
package com.edu.user.model.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.edu.user.model.bo.EduGrade;

public interface EduGradeMapper extends BaseMapper<EduGrade> {
}
