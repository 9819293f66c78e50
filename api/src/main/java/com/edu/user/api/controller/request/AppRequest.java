/*
 * Lombok generates accessors and a builder; the all-args constructor is private, so callers use
 * the builder or the no-arg constructor.
 */
package com.edu.user.api.controller.request;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 应用新增、修改
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class AppRequest {

    private Long id;

    private String name;

    /** 应用链接，后缀决定应用类型 */
    private String linkUrl;
}
