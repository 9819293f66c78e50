/*
 * Checks the error replies. A BizException answers with its own code and message, any other
 * exception with the general error, and a failed body validation with the invalid-request code.
 */
package com.edu.user.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.user.api.controller.outer.ClassController;
import com.edu.user.api.controller.request.ClassRequest;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ErrorReplyTest extends ApiTestBase {

    @Autowired
    private HandlerExceptionResolver handlerExceptionResolver;

    @Test
    void aBizExceptionAnswersItsCodeAndAnyOtherTheGeneralError() throws Exception {
        // The header has the EDU| prefix but is not a valid token. Decoding fails inside
        // AuthInterceptor, so the reply carries UNAUTHORIZED.
        mvc.perform(MockMvcRequestBuilders.post("/api/v1/partner/app/page").header("Authorization", "EDU|x"))
                .andExpect(code(ReturnCodeEnum.UNAUTHORIZED))
                .andExpect(jsonPath("$.message").value(ReturnCodeEnum.UNAUTHORIZED.getMessage()));
        // A class exists, so the controller parses the user id "abc" and fails.
        jdbc.update("INSERT INTO edu_class (id, name) VALUES (1, '1班')");
        // userIds is sent as JSON array text holding a non-numeric id. The parse failure is not a
        // BizException, so it maps to ERROR_NET_GENERAL.
        post("/api/v1/partner/class/add-student", Map.of("departmentId", 1, "userIds", "[\"abc\"]"))
                .andExpect(code(ReturnCodeEnum.ERROR_NET_GENERAL))
                .andExpect(jsonPath("$.message").value(ReturnCodeEnum.ERROR_NET_GENERAL.getMessage()));
    }

    @Test
    void aFailedBodyValidationAnswersTheInvalidRequestCode() throws Exception {
        // The exception is handed straight to the resolver. For that it needs the addClass body
        // parameter and an empty binding result on a blank ClassRequest.
        MethodParameter body = new MethodParameter(ClassController.class.getMethod("addClass", ClassRequest.class), 0);
        MockHttpServletResponse response = new MockHttpServletResponse();
        handlerExceptionResolver.resolveException(new MockHttpServletRequest(), response, null,
                new MethodArgumentNotValidException(body, new BeanPropertyBindingResult(new ClassRequest(), "request")));
        // The code is matched as an unquoted JSON number.
        assertThat(response.getContentAsString()).contains("\"code\":" + ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID.getCode());
    }
}
