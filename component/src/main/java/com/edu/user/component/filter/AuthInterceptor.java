/*
 * Guards handler calls by requiring an Authorization header that carries an EDU| token, turning it
 * into an Authentication through IAuthManager, and accepting the request only when the header
 * equals the token cached in Redis under that user's key. On success the authentication goes into
 * the Spring Security context and the user id is stored as a request attribute; every failure path
 * ends in a BizException with UNAUTHORIZED.
 */
package com.edu.user.component.filter;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.admin.component.service.IRedisService;
import com.edu.user.component.manager.IAuthManager;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.HandlerInterceptor;

@Service
@Order(1)
public class AuthInterceptor implements HandlerInterceptor {
    private final static Logger log = LoggerFactory.getLogger(AuthInterceptor.class);

    @Resource
    private IAuthManager authManager;
    @Resource
    private IRedisService redisService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String authInfo = request.getHeader("Authorization");
        log.info("Authorization path: {}", request.getRequestURI());
        // The prefix check rejects a missing or foreign header before any decoding; decodeToken
        // repeats the same check, so the two must stay in step.
        if(StringUtils.isEmpty(authInfo) || !authInfo.startsWith("EDU|")) {
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
        try {
            Authentication user = authManager.loadAuthentication(authInfo);
            SecurityContextHolder.getContext().setAuthentication(user);
            // The principal is the UserDetails from loadUserByUsername, whose username is the
            // token's user id claim as a string, so the cache key and request attribute below both
            // hold that id.
            UserDetails userDetails = (UserDetails) user.getPrincipal();
            // the token must match the one currently stored for this user
            String cache = redisService.getInfo(String.format("jwt_user_token_%s", userDetails.getUsername()));
            if(StringUtils.isEmpty(cache)) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
            if(!StringUtils.equals(authInfo, cache)) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
            request.setAttribute("CURRENT_USER_ID", userDetails.getUsername());
            return true;
        } catch (Exception ex) {
           log.error("验证token异常 path:{}, exception", request.getPathInfo(), ex);
        }
        throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
    }
}
