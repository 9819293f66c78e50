// Stand-in for the maker's admin component library (not served by any registry): bean copies by property name.
package com.edu.admin.component.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

public final class ObjectCopyUtil {

    private ObjectCopyUtil() {
    }

    public static <T> T map(Object source, Class<T> type) {
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> mapList(List<?> sources, Class<T> type) {
        return sources.stream().map(source -> map(source, type)).collect(Collectors.toList());
    }
}
