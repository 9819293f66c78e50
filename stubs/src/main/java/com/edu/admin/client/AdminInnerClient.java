// Stand-in for the maker's admin client (not served by any registry): the admin service's inner API.
package com.edu.admin.client;

import com.edu.admin.client.bo.BaseCode;
import com.edu.admin.client.bo.Region;
import com.edu.commons.support.model.ResponseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "edu-admin", url = "${edu.admin.url}")
public interface AdminInnerClient {

    @GetMapping("/api/v1/inner/region/all")
    ResponseResult<List<Region>> getByAllRegion();

    @GetMapping("/api/v1/inner/base-code/all")
    ResponseResult<List<BaseCode>> getByAllBaseCode();
}
