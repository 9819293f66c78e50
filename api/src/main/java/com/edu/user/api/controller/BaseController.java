/*
 * Base for REST controllers. It supplies the current user id from the attribute set by the auth
 * interceptor, the ids of the user's organization and all its descendants, and lookups into cached
 * base codes and region names.
 */
package com.edu.user.api.controller;

import com.edu.admin.client.bo.Region;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.enums.UserTypeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.user.api.manager.ICacheManager;
import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduOrganizeService;
import com.edu.user.model.service.EduUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BaseController {

    @Resource
    private EduUserService eduUserService;
    @Resource
    private EduOrganizeService eduOrganizeService;
    @Resource
    private ICacheManager iCacheManager;

    /**
     * Throws UNAUTHORIZED when the attribute is absent, as on routes the interceptor does not
     * cover; a non-numeric value makes parseLong throw NumberFormatException.
     */
    protected Long getCurrentUserId(HttpServletRequest request) {
        //登录用户id
        Object attribute = request.getAttribute("CURRENT_USER_ID");
        if (attribute == null) {
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
        String userId = (String) attribute;
        return Long.parseLong(userId);
    }

    /**
     * Walks the partner's organizations breadth-first from the user's own organization, down to 20
     * levels. Example: user org 1, org 2 with parent 1, org 3 with parent 2: level 1 gives [2],
     * level 2 gives [3], level 3 gives [] and stops, so the result is [1,2,3]. If the partner has
     * no organizations, the list is empty and does not even include the user's own org.
     */
    protected List<Long> organizeIdList(HttpServletRequest request) {
        EduUser eduUser = eduUserService.getById(getCurrentUserId(request));
        List<EduOrganize> organizeList = eduOrganizeService.queryList(eduUser.getPartnerId());
        if (CollectionUtils.isEmpty(organizeList)) {
            return new ArrayList<>();
        }
        // The singleton is copied into an ArrayList because addAll later mutates it.
        List<Long> organizeIdList = new ArrayList<>(Collections.singletonList(eduUser.getOrganizeId()));
        List<Long> parentIdList = Collections.singletonList(eduUser.getOrganizeId());
        // groupingBy throws NullPointerException for a null key, so every organization needs a
        // non-null parent id.
        Map<Long, List<EduOrganize>> childrenByParentId = organizeList.stream().collect(Collectors.groupingBy(EduOrganize::getParentId));
        // The 20-level cap ends the loop even if parent links form a cycle; descendants below that
        // depth are left out.
        int searchLevel = 0;
        do {
            searchLevel++;
            List<Long> subList = getOneLevelSubList(parentIdList, childrenByParentId);
            parentIdList = subList;
            organizeIdList.addAll(subList);
        } while (CollectionUtils.isNotEmpty(parentIdList) && searchLevel < 20);
        return organizeIdList;
    }

    /**
     * Gathers the children of every given parent id, in order, and skips parents that have no
     * entry.
     */
    private List<Long> getOneLevelSubList(List<Long> parentIdList, Map<Long, List<EduOrganize>> childrenByParentId) {
        List<Long> subList = new ArrayList<>();
        parentIdList.forEach(
                parentId -> {
                    List<EduOrganize> searchList = childrenByParentId.get(parentId);
                    if (CollectionUtils.isEmpty(searchList)) {
                        return;
                    }
                    subList.addAll(searchList.stream().
                            map(EduOrganize::getId).collect(Collectors.toList()));

                }
        );
        return subList;
    }


    //获取基础数据
    protected String code(String name, String type) {
        // Returns null when the type is unknown or the name is not found under that type.
        if (null == iCacheManager.getBaseCodeNameMap().get(type)) return null;
        return iCacheManager.getBaseCodeNameMap().get(type).get(name);
    }

    protected String baseCodeName(String code, String type) {
        // The outer map is keyed by code, so an unknown code makes the second get throw
        // NullPointerException.
        return iCacheManager.getBaseCodeCodeMap().get(code).get(type);
    }

    //查询省市区
    protected Integer regionCode(String name) {
        // An unknown region name yields 0 rather than null.
        Region region = iCacheManager.getRegionNameMap().get(name);
        if (null == region) {
            return 0;
        }
        return region.getRegionCode();
    }


    /**
     * The reference is final but the list itself stays mutable; it holds the codes of user types
     * 05 to 11 and 99.
     */
    protected final static List<String> USER_ADMIN_TYPE_LIST;
    static {
        USER_ADMIN_TYPE_LIST =new ArrayList<>();
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_05.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_06.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_07.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_08.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_09.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_10.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_11.getCode());
        USER_ADMIN_TYPE_LIST.add(UserTypeEnum.USER_TYPE_99.getCode());
    }
}
