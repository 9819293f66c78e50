// Stand-in for the maker's commons library (not served by any registry): builds ResponseResult replies.
package com.edu.commons.support.util;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.commons.support.model.ResponseResult;

public final class ResultUtils {

    private static final int SUCCESS = 200;

    private ResultUtils() {
    }

    public static <T> ResponseResult<T> success() {
        return success(null);
    }

    public static <T> ResponseResult<T> success(T data) {
        return new ResponseResult<>(SUCCESS, "成功", data);
    }

    public static <T> ResponseResult<T> failure(ReturnCodeEnum returnCode) {
        return new ResponseResult<>(returnCode.getCode(), returnCode.getMessage(), null);
    }

    /** A failure told in words, such as an import's bad row. */
    public static <T> ResponseResult<T> failure(String message) {
        return new ResponseResult<>(ReturnCodeEnum.ERROR_PARAMS.getCode(), message, null);
    }
}
