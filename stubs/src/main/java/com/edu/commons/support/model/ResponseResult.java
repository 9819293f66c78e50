// Stand-in for the maker's commons library (not served by any registry): the reply shape of every endpoint.
package com.edu.commons.support.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseResult<T> {
    private Integer code;
    private String message;
    private T data;
}
