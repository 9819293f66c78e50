/*
 * Looks up the live link rows between organizes and apps by app id.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduOrganizeApp;
import com.edu.user.model.mapper.EduOrganizeAppMapper;

import org.springframework.stereotype.Service;

/**
 * 机构与应用的关联
 */
@Service
public class EduOrganizeAppService extends BaseService<EduOrganizeAppMapper, EduOrganizeApp> {

    /** 应用的任一有效关联，没有时为 null */
    public EduOrganizeApp getByAppId(Long appId) {
        // With several links, one() returns the first row.
        return one(valid().eq("app_id", appId));
    }
}
