/*
 * Gives EduUser rows MyBatis-Plus's inherited CRUD and adds no queries.
 */
package com.edu.user.model.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.edu.user.model.bo.EduUser;

public interface EduUserMapper extends BaseMapper<EduUser> {
}
