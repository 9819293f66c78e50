// Stand-in for the maker's admin library (not served by any registry): a business error with its return code.
package com.edu.admin.model.common.exception;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import lombok.Getter;

@Getter
public class BizException extends RuntimeException {

    private final ReturnCodeEnum returnCodeEnum;
    private final Integer code;

    public BizException(ReturnCodeEnum returnCodeEnum) {
        super(returnCodeEnum.getMessage());
        this.returnCodeEnum = returnCodeEnum;
        this.code = returnCodeEnum.getCode();
    }
}
