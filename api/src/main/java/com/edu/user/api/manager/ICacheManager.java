package com.edu.user.api.manager;

import com.edu.admin.client.bo.Region;

import java.util.Map;

/**
 * 描述: 基础缓存处理类
 */

public interface ICacheManager {

    /**
     * 获取地区缓存
     * <p>
     * 按code
     */
    Map<Integer, Region> getRegionCodeMap();

    /**
     * 获取地区缓存
     * <p>
     * 按name
     */
    Map<String, Region> getRegionNameMap();

    /**
     * 获取基础编码缓存信息
     * <p>
     * 按
     * <p>
     * 1.codeType
     * <p>
     * 2.code
     */
    Map<String, Map<String, String>> getBaseCodeCodeMap();

    /**
     * 获取基础编码缓存信息
     * <p>
     * 按
     * <p>
     * 1.codeType
     * <p>
     * 2.name
     */
    Map<String, Map<String, String>> getBaseCodeNameMap();

}
