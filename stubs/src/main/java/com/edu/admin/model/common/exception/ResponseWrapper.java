// Stand-in for the maker's admin library (not served by any registry): the body of an error reply.
package com.edu.admin.model.common.exception;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResponseWrapper {
    private Integer code;
    private String message;
}
