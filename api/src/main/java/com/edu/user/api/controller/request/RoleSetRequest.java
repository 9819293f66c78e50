/*
 * Groups three lists of Long ids for role settings, split into disable, enable and delete lists;
 * unlike the other requests it has no paging fields.
 */
package com.edu.user.api.controller.request;

import java.util.List;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
public class RoleSetRequest {

    /** 禁用的各类设置项*/
    private List<Long> disableList;

    private List<Long> enableList;

    private List<Long> delList;

}
