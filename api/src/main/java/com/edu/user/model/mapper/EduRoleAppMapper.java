/*
 * Gives EduRoleApp rows MyBatis-Plus's inherited CRUD and adds no queries.
 */
package com.edu.user.model.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.edu.user.model.bo.EduRoleApp;

public interface EduRoleAppMapper extends BaseMapper<EduRoleApp> {
}
