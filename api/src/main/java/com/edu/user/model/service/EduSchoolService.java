package com.edu.user.model.service;

import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.mapper.EduSchoolMapper;

import org.springframework.stereotype.Service;

/**
 * 学校
 */
@Service
public class EduSchoolService extends BaseService<EduSchoolMapper, EduSchool> {
}
