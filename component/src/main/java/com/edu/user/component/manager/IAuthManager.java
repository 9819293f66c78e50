/*
 * Issues and reads signed EDU| tokens and turns them into Spring Security authentication; as a
 * UserDetailsService it also resolves a user id to UserDetails.
 */
package com.edu.user.component.manager;

import java.util.Map;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetailsService;

public interface IAuthManager extends UserDetailsService {
    String generateTokenByUserId(Long userId);

    Map<String, Object> decodeToken(String token);

    Authentication loadAuthentication(String accessToken);
}
