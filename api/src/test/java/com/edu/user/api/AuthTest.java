/*
 * Checks that partner endpoints accept a request only when its Authorization header equals the
 * token stored in Redis for that user.
 */
package com.edu.user.api;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class AuthTest extends ApiTestBase {

    @Test
    void partnerRequestNeedsTheTokenThatRedisHolds() throws Exception {
        // Through to the controller, which finds no class 1.
        get("/api/v1/partner/class/1").andExpect(code(ReturnCodeEnum.ERROR_DATA_NOT_EXIST));

        // Without the header the response is UNAUTHORIZED, and the message field matches the
        // enum's message.
        mvc.perform(MockMvcRequestBuilders.get("/api/v1/partner/class/1"))
                .andExpect(code(ReturnCodeEnum.UNAUTHORIZED))
                .andExpect(jsonPath("$.message").value(ReturnCodeEnum.UNAUTHORIZED.getMessage()));
        // Redis now holds a different token, so the header no longer matches and the request is
        // refused.
        redis.opsForValue().set("jwt_user_token_" + userId, authManager.generateTokenByUserId(userId) + "x");
        get("/api/v1/partner/class/1").andExpect(code(ReturnCodeEnum.UNAUTHORIZED));
        // With the Redis key gone, the same header is refused as well.
        redis.delete("jwt_user_token_" + userId);
        get("/api/v1/partner/class/1").andExpect(code(ReturnCodeEnum.UNAUTHORIZED));
    }
}
