// Stand-in for the maker's admin library (not served by any registry): builds an error reply.
package com.edu.admin.model.common.exception;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;

@AllArgsConstructor
public class ResponseWrapperBuilder {
    private final Integer code;
    private final String message;

    public ResponseEntity<ResponseWrapper> toEntity() {
        return ResponseEntity.ok(new ResponseWrapper(code, message));
    }
}
