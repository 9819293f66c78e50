/*
 * Adds an account through the inner user API and reads it back by id, checking the fields that
 * were posted. Neither request sends an Authorization header.
 */
package com.edu.user.api;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class UserInnerControllerTest extends ApiTestBase {

    @Test
    void anAddedAccountCanBeReadBackWithoutAToken() throws Exception {
        mvc.perform(MockMvcRequestBuilders.post("/api/v1/inner/user/account/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"username\":\"zhang3\",\"realName\":\"张三\",\"mobile\":\"13800000000\",\"userType\":\"04\",\"schoolId\":5}"))
                .andExpect(ok());
        // The add reply is not read, so the new id is looked up by username.
        Long id = userService.getByUsername("zhang3").getId();
        // schoolId 5 only travels as a value; no school with that id is created.
        mvc.perform(MockMvcRequestBuilders.get("/api/v1/inner/user/account/" + id)).andExpect(ok())
                .andExpect(jsonPath("$.data.realName").value("张三"))
                .andExpect(jsonPath("$.data.mobile").value("13800000000"))
                .andExpect(jsonPath("$.data.userType").value("04"))
                .andExpect(jsonPath("$.data.schoolId").value(5));
    }
}
