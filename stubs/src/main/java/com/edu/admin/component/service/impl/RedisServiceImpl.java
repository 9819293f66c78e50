// Stand-in for the maker's admin component library (not served by any registry): IRedisService over Spring Data Redis.
package com.edu.admin.component.service.impl;

import com.edu.admin.component.service.IRedisService;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class RedisServiceImpl implements IRedisService {

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Override
    public String getInfo(String key) {
        return stringRedisTemplate.opsForValue().get(key);
    }
}
