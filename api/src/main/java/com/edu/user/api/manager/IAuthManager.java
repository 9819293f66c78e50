/*
 * Issues signed tokens per user id, verifies them into claims and builds a Spring Security
 * authentication from one, while also acting as a UserDetailsService.
 */
package com.edu.user.api.manager;

import java.util.Map;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetailsService;

public interface IAuthManager extends UserDetailsService {

    /**
     * 基于教育系统鉴权的鉴权体系，按用户id生成token
     */
    String generateTokenByUserId(Long userId);

    /**
     * 校验并解析token
     */
    Map<String, Object> decodeToken(String token);

    /**
     * 授权
     */
    Authentication loadAuthentication(String token);

}
