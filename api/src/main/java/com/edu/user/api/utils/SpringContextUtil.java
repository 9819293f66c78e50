/*
 * Captures the Spring ApplicationContext in a public static field so that code outside dependency
 * injection can fetch beans by type through getBean.
 */
package com.edu.user.api.utils;

import java.util.Objects;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Service;

@Data
@Service("springContextUtil")
public class SpringContextUtil implements ApplicationListener<ContextRefreshedEvent>, ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(SpringContextUtil.class);

    /**
     * Spring应用上下文环境
     */
    public static ApplicationContext applicationContext;

    /**
     * 实现ApplicationContextAware接口的回调方法，仅在首次调用时设置上下文环境
     *
     * @param applicationContext
     * @throws BeansException
     */
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Only the first context passed in is kept; any later call with another context is
        // ignored.
        if (SpringContextUtil.applicationContext == null) {
            SpringContextUtil.applicationContext = applicationContext;
        }

    }

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {

    }

    /**
     * 获取对象，上下文未设置时返回null
     *
     * @param clz
     *            clz
     * @return T
     */
    public static <T> T getBean(Class<T> clz) {
        // Before the context callback has run, getBean returns null instead of throwing. After it,
        // Spring's getBean throws if no single bean of the type exists.
        if (Objects.isNull(applicationContext)) {
            return null;
        }
        return applicationContext.getBean(clz);
    }

}
