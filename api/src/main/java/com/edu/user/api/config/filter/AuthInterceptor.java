/*
 * Runs before each mapped handler and admits a request only if its Authorization header starts
 * with "EDU|", resolves to an Authentication through the auth manager, and equals the token cached
 * in Redis for that user name. On success it puts the authentication in the security context and
 * the user name in request attribute CURRENT_USER_ID, which BaseController reads. Every failure
 * becomes an UNAUTHORIZED BizException for the global exception handler to answer.
 */
package com.edu.user.api.config.filter;

import com.edu.admin.component.service.IRedisService;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.user.api.manager.IAuthManager;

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

/**
 * @Description: 身份验证
 **/
@Service
@Order(1)
public class AuthInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(AuthInterceptor.class);

    @Resource
    private IAuthManager authManager;
    @Resource
    private IRedisService redisService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String authInfo = request.getHeader("Authorization");
        log.info("Authorization path: {}", request.getRequestURI());

        // A missing header or one with the wrong prefix is rejected before any parsing is
        // attempted.
        if (StringUtils.isEmpty(authInfo) || !authInfo.startsWith("EDU|")) {
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
        // BizExceptions thrown inside are also caught here, logged as errors and rethrown with the
        // same UNAUTHORIZED code.
        try {
            //验证jwt
            Authentication user = authManager.loadAuthentication(authInfo);
            //存入security
            SecurityContextHolder.getContext().setAuthentication(user);

            // A principal that is not a UserDetails causes a ClassCastException, which the catch
            // turns into UNAUTHORIZED.
            UserDetails userDetails = (UserDetails) user.getPrincipal();
            //比较jwt和缓存中jwt
            String cache = redisService.getInfo(String.format("jwt_user_token_%s", userDetails.getUsername()));
            if (StringUtils.isEmpty(cache)) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
            if (!StringUtils.equals(authInfo, cache)) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
            // Stored as a string; BaseController.getCurrentUserId parses it as a Long.
            request.setAttribute("CURRENT_USER_ID", userDetails.getUsername());

        } catch (Exception ex) {
            log.error("验证token异常 path:{}, exception", request.getPathInfo(), ex);
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
        // Failures throw rather than return false, so only success reaches this line.
        return true;
    }
}
