/*
 * Looks up the live link rows between roles and apps by app id.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduRoleApp;
import com.edu.user.model.mapper.EduRoleAppMapper;

import org.springframework.stereotype.Service;

/**
 * 角色与应用的关联
 */
@Service
public class EduRoleAppService extends BaseService<EduRoleAppMapper, EduRoleApp> {

    /** 应用的任一有效关联，没有时为 null */
    public EduRoleApp getByAppId(Long appId) {
        // With several links, one() returns the first row.
        return one(valid().eq("app_id", appId));
    }
}
