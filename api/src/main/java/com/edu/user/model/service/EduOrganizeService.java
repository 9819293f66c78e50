/*
 * Lists live organize rows belonging to a partner.
 */
package com.edu.user.model.service;

import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.mapper.EduOrganizeMapper;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 组织机构
 */
@Service
public class EduOrganizeService extends BaseService<EduOrganizeMapper, EduOrganize> {

    /** 合作机构的全部机构 */
    public List<EduOrganize> queryList(Long partnerId) {
        // Returns every match without paging or explicit ordering, and an empty list when none
        // match.
        return mapper.selectList(valid().eq("partner_id", partnerId));
    }
}
