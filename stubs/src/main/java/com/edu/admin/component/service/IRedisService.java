// Stand-in for the maker's admin component library (not served by any registry): reads from Redis.
package com.edu.admin.component.service;

public interface IRedisService {

    /** The string stored under key, or null. */
    String getInfo(String key);
}
