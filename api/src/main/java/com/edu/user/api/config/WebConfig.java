/*
 * Wires the token-checking AuthInterceptor into Spring MVC, limited to partner endpoints.
 */
package com.edu.user.api.config;

import com.edu.user.api.config.filter.AuthInterceptor;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 合作方接口需要登录令牌；内部接口（/api/v1/inner/**）由其他服务调用，不经过鉴权
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Resource
    private AuthInterceptor authInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(authInterceptor).addPathPatterns("/api/v1/partner/**");
    }
}
