package com.edu.user.api;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class ErrorReplyTest extends ApiTestBase {

    @Test
    void aBizExceptionAnswersItsCodeAndAnyOtherTheGeneralError() throws Exception {
        mvc.perform(MockMvcRequestBuilders.post("/api/v1/partner/app/page").header("Authorization", "EDU|x"))
                .andExpect(code(ReturnCodeEnum.UNAUTHORIZED))
                .andExpect(jsonPath("$.message").value(ReturnCodeEnum.UNAUTHORIZED.getMessage()));
        // A class exists, so the controller parses the user id "abc" and fails.
        jdbc.update("INSERT INTO edu_class (id, name) VALUES (1, '1班')");
        post("/api/v1/partner/class/add-student", Map.of("departmentId", 1, "userIds", "[\"abc\"]"))
                .andExpect(code(ReturnCodeEnum.ERROR_NET_GENERAL))
                .andExpect(jsonPath("$.message").value(ReturnCodeEnum.ERROR_NET_GENERAL.getMessage()));
    }
}
