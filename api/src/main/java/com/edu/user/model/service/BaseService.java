/*
 * Shared read and write helpers for the table services. Each subclass binds one mapper and entity
 * type, and the services build their reads on valid(), which keeps only rows whose is_delete is N.
 * Single rows come through one(), and lists come through page(), which sorts by id descending.
 */
package com.edu.user.model.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.edu.admin.component.page.PageRecord;
import com.edu.admin.model.common.enums.IsDeleteEnum;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 表服务的公共部分。逻辑删除（is_delete = 'Y'）的行不会被任何查询找到。
 */
public abstract class BaseService<M extends BaseMapper<T>, T> {

    /**
     * Spring fills this with the mapper bean that matches the subclass's M type.
     */
    @Autowired
    protected M mapper;

    public T getById(Long id) {
        // Because the read goes through valid(), a soft-deleted id gives null, just as a missing
        // id does.
        return one(valid().eq("id", id));
    }

    /** 新增，返回带主键的实体 */
    public T add(T entity) {
        mapper.insert(entity);
        return entity;
    }

    /** 只更新非空字段，返回是否有行被更新 */
    public boolean editById(T entity) {
        return mapper.updateById(entity) > 0;
    }

    /**
     * Each call returns a new wrapper, so callers can chain their own conditions without affecting
     * other queries.
     */
    protected QueryWrapper<T> valid() {
        return new QueryWrapper<T>().eq("is_delete", IsDeleteEnum.N.name());
    }

    protected T one(QueryWrapper<T> wrapper) {
        // The false flag makes MyBatis-Plus return the first of several matches instead of
        // throwing. No match gives null.
        return mapper.selectOne(wrapper, false);
    }

    /** organizeIdList 为空时没有可见的机构，结果为空页 */
    protected PageRecord<T> page(QueryWrapper<T> wrapper, List<Long> organizeIdList, Integer page, Integer pageSize) {
        // An empty list returns total 0 without running a query, so no empty IN list is sent. A
        // null list throws here.
        if (organizeIdList.isEmpty()) {
            return new PageRecord<>(new ArrayList<>(), new PageRecord.Pagination(page, pageSize, 0L));
        }
        return page(wrapper.in("organize_id", organizeIdList), page, pageSize);
    }

    protected PageRecord<T> page(QueryWrapper<T> wrapper, Integer page, Integer pageSize) {
        // MyBatis-Plus page numbers start at 1. The caller's wrapper is changed in place to sort
        // by id descending, so calendars 甲 (id 1) and 乙 (id 2) with pageSize 1 show 乙 first.
        Page<T> result = mapper.selectPage(new Page<>(page, pageSize), wrapper.orderByDesc("id"));
        return new PageRecord<>(result.getRecords(), new PageRecord.Pagination(page, pageSize, result.getTotal()));
    }
}
