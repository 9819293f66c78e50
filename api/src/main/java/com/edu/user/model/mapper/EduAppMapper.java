/*
 * Provides EduApp's standard MyBatis-Plus CRUD methods; no custom queries.
 */
package com.edu.user.model.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.edu.user.model.bo.EduApp;

public interface EduAppMapper extends BaseMapper<EduApp> {
}
