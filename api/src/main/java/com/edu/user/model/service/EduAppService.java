/*
 * Pages live apps whose name contains a fragment and whose partner and organize ids fall within
 * the caller's lists.
 */
package com.edu.user.model.service;

import com.edu.admin.component.page.PageRecord;
import com.edu.user.model.bo.EduApp;
import com.edu.user.model.mapper.EduAppMapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 应用
 */
@Service
public class EduAppService extends BaseService<EduAppMapper, EduApp> {

    /** 名称模糊匹配，限定在 partnerIdList 与 organizeIdList 之内 */
    public PageRecord<EduApp> page(String name, Integer page, Integer pageSize, List<Long> partnerIdList, List<Long> organizeIdList) {
        // An empty or null name adds no LIKE condition. The organize restriction and the id
        // ordering come from the base page().
        return page(valid().like(StringUtils.isNotEmpty(name), "name", name).in("partner_id", partnerIdList),
                organizeIdList, page, pageSize);
    }
}
