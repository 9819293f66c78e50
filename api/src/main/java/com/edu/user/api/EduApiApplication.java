/*
 * Boots the Spring Boot application, scanning components in the user and admin component packages
 * and registering Feign clients found in the user and admin client packages.
 */
package com.edu.user.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 应用启动类
 **/
@SpringBootApplication(scanBasePackages = {"com.edu.user","com.edu.admin.component"})
@EnableFeignClients(basePackages = {"com.edu.user.client","com.edu.admin.client"})
public class EduApiApplication {

    private static final Logger log = LoggerFactory.getLogger(EduApiApplication.class);

    public static void main(String[] args) {
        // Starts the Spring context from this class's annotations and passes the command-line
        // arguments through.
        SpringApplication.run(EduApiApplication.class, args);
    }
}
