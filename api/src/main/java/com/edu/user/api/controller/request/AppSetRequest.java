/*
 * Three separate id lists let a single request combine listing, delisting and deletion of
 * different apps.
 */
package com.edu.user.api.controller.request;

import java.util.List;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 应用上架、下架及删除，各列表为应用ID
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class AppSetRequest {

    private List<Long> putOnList;

    private List<Long> putOffList;

    /**
     * The lists have no uniqueness rule, so the same id may appear in more than one of them.
     */
    private List<Long> delList;
}
