/*
 * Runs AuthManagerImpl and AuthInterceptor against a real Redis. A token issued for user 42
 * decodes to its claims and principal, and a changed token is refused. The interceptor accepts the
 * token only while Redis holds that exact string under the user's key.
 */
package com.edu.user.component;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.edu.admin.component.service.impl.RedisServiceImpl;
import com.edu.admin.model.common.exception.BizException;
import com.edu.user.component.filter.AuthInterceptor;
import com.edu.user.component.manager.IAuthManager;
import com.edu.user.component.manager.impl.AuthManagerImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.core.userdetails.UserDetails;

/** The library's token classes with Redis (database 1) behind the stubs' IRedisService. */
@SpringBootTest(classes = {AuthManagerImpl.class, AuthInterceptor.class, RedisServiceImpl.class},
        properties = {"edu.jwt.secret=component-secret", "spring.redis.database=1"})
@ImportAutoConfiguration(RedisAutoConfiguration.class)
class TokenTest {

    @Autowired
    private IAuthManager authManager;
    @Autowired
    private AuthInterceptor authInterceptor;
    @Autowired
    private StringRedisTemplate redis;

    @Test
    void aTokenPassesOnlyWhileRedisHoldsItForItsUser() throws Exception {
        String token = authManager.generateTokenByUserId(42L);
        // The user id survives the JSON round trip as an Integer under the claim some.
        assertThat(authManager.decodeToken(token)).containsEntry("some", 42);
        assertThat(((UserDetails) authManager.loadAuthentication(token).getPrincipal()).getUsername()).isEqualTo("42");
        // One appended character breaks the signature check, which decodeToken turns into a
        // BizException.
        assertThatThrownBy(() -> authManager.decodeToken(token + "x")).isInstanceOf(BizException.class);

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", token);
        // With the key absent, the interceptor refuses even this validly signed token.
        redis.delete("jwt_user_token_42");
        assertThatThrownBy(() -> authInterceptor.preHandle(request, new MockHttpServletResponse(), null))
                .isInstanceOf(BizException.class);
        // Storing the exact token under jwt_user_token_42 lets the same request pass.
        redis.opsForValue().set("jwt_user_token_42", token);
        assertThat(authInterceptor.preHandle(request, new MockHttpServletResponse(), null)).isTrue();
        // The interceptor exposes the user id as the string 42, not as a number.
        assertThat(request.getAttribute("CURRENT_USER_ID")).isEqualTo("42");
    }
}
