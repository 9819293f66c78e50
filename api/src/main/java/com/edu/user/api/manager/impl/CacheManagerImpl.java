/*
 * Loads all regions and base codes once from the admin service at startup and keeps them as
 * in-memory lookup maps. init builds regions keyed by code and by name, and base codes grouped by
 * code type into code-to-name and name-to-code maps. The getters return those same map instances,
 * and nothing here reloads them after init.
 */
package com.edu.user.api.manager.impl;

import com.edu.admin.client.AdminInnerClient;
import com.edu.admin.client.bo.BaseCode;
import com.edu.admin.client.bo.Region;
import com.edu.commons.support.model.ResponseResult;
import com.edu.user.api.manager.ICacheManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 描述: 基础缓存处理类
 */

@Service
public class CacheManagerImpl implements ICacheManager {

    private static final Logger log = LoggerFactory.getLogger(CacheManagerImpl.class);

    @Resource
    private AdminInnerClient adminInnerClient;

    /**
     * Each map starts empty and is replaced wholesale by init rather than filled in place.
     */
    private Map<Integer, Region> regionCodeMap = new HashMap<>();

    private Map<String, Region> regionNameMap = new HashMap<>();

    private Map<String, Map<String, String>> baseCodeCodeMap = new HashMap<>();

    private Map<String, Map<String, String>> baseCodeNameMap = new HashMap<>();

    /**
     * An empty region or base-code list aborts startup with a RuntimeException, so the bean never
     * exists with empty caches.
     */
    @PostConstruct
    private void init() {
        ResponseResult<List<Region>> regionResponse = adminInnerClient.getByAllRegion();
        if (CollectionUtils.isEmpty(regionResponse.getData())) {
            throw new RuntimeException("init region fail");
        }
        ResponseResult<List<BaseCode>> baseCodeResponse = adminInnerClient.getByAllBaseCode();
        if (CollectionUtils.isEmpty(baseCodeResponse.getData())) {
            throw new RuntimeException("init baseCode fail");
        }
        // On duplicate keys the first entry in list order wins, so two regions sharing a name
        // leave only the earlier one in regionNameMap.
        regionCodeMap = regionResponse.getData().stream().collect(Collectors.toMap(Region::getRegionCode, Function.identity(), (x, y) -> x));
        regionNameMap = regionResponse.getData().stream().collect(Collectors.toMap(Region::getName, Function.identity(), (x, y) -> x));
        // groupingBy throws NullPointerException on a null code type, and toMap below does the
        // same when a value it stores is null.
        Map<String, List<BaseCode>> groupByType = baseCodeResponse.getData().stream().collect(Collectors.groupingBy(BaseCode::getCodeType));
        Map<String, Map<String, String>> resultBaseCodeCodeMap = new HashMap<>();
        groupByType.forEach((s, baseCodes) -> {
            // Example: in type T, code 1 named A and code 2 named A give {1=A, 2=A} here, while
            // the name map keeps only A=1.
            Map<String, String> innerCodeMap = baseCodes.stream().collect(Collectors.toMap(BaseCode::getCode, BaseCode::getName, (x, y) -> x));
            resultBaseCodeCodeMap.put(s, innerCodeMap);
        });
        baseCodeCodeMap = resultBaseCodeCodeMap;
        Map<String, Map<String, String>> resultBaseCodeNameMap = new HashMap<>();
        groupByType.forEach((s, baseCodes) -> {
            Map<String, String> innerCodeMap = baseCodes.stream().collect(Collectors.toMap(BaseCode::getName, BaseCode::getCode, (x, y) -> x));
            resultBaseCodeNameMap.put(s, innerCodeMap);
        });
        baseCodeNameMap = resultBaseCodeNameMap;
    }

    @Override
    public Map<Integer, Region> getRegionCodeMap() {
        return regionCodeMap;
    }

    @Override
    public Map<String, Region> getRegionNameMap() {
        return regionNameMap;
    }

    @Override
    public Map<String, Map<String, String>> getBaseCodeCodeMap() {
        return baseCodeCodeMap;
    }

    @Override
    public Map<String, Map<String, String>> getBaseCodeNameMap() {
        return baseCodeNameMap;
    }


}
