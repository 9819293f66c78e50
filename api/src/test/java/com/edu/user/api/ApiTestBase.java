/*
 * Base for the API tests. Before each test it empties every table the services use, then creates
 * one organize and one user, issues a token and stores it in Redis. Requests made through call,
 * post and get carry that token in the Authorization header, and ok() and code() check the code
 * field in the JSON body. Because the tables are truncated, ids start again at 1, and subclasses
 * rely on this.
 */
package com.edu.user.api;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.stub.AdminStubServer;
import com.edu.user.api.manager.IAuthManager;
import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduOrganizeService;
import com.edu.user.model.service.EduUserService;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole service against MariaDB (database edu_user_test) and Redis (database 1), with the admin stand-in
 * started in-process. Each test starts from empty tables and a logged-in admin of partner 7 in
 * organize {@link #orgId}.
 */
@SpringBootTest(properties = {"edu.jwt.secret=test-secret",
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/edu_user_test?createDatabaseIfNotExist=true",
        "spring.redis.database=1"})
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    // Partner id given to the organize and user created in login().
    protected static final long PARTNER = 7L;
    // Started once, when the class loads and before the Spring context exists, so adminUrl can
    // read its port.
    private static final HttpServer ADMIN = startAdmin();
    // Every table truncated before each test. A table left out here would keep rows from earlier
    // tests.
    private static final String[] TABLES = {"edu_user", "edu_organize", "edu_school", "edu_grade", "edu_class",
            "edu_school_calendar", "edu_user_department", "edu_app", "edu_role_app", "edu_organize_app"};

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected StringRedisTemplate redis;
    @Autowired
    protected IAuthManager authManager;
    @Autowired
    protected EduUserService userService;
    @Autowired
    protected EduOrganizeService organizeService;
    @Autowired
    protected ObjectMapper objectMapper;

    // These three fields are reset in login() before each test.
    protected Long orgId;
    protected Long userId;
    protected String token;

    // Wraps the checked IOException so the stub server can start from a static field initializer.
    private static HttpServer startAdmin() {
        try {
            return AdminStubServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Registered before the context starts, so edu.admin.url points to the port the stub server
    // actually bound.
    @DynamicPropertySource
    static void adminUrl(DynamicPropertyRegistry registry) {
        registry.add("edu.admin.url", () -> "http://127.0.0.1:" + ADMIN.getAddress().getPort());
    }

    // Runs before any subclass @BeforeEach. Truncating first resets the ids, so the organize here
    // gets id 1 and later rows number upward from there.
    @BeforeEach
    void login() {
        for (String table : TABLES) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
        // Parent 0 makes this a top-level organize.
        orgId = organize(0L, PARTNER);
        userId = user("08", orgId, PARTNER);
        // The token is stored under jwt_user_token_<userId>. AuthTest shows that a request passes
        // only when its header equals this stored value.
        token = authManager.generateTokenByUserId(userId);
        redis.opsForValue().set("jwt_user_token_" + userId, token);
    }

    // Persists an organize with a fixed name and returns the generated id.
    protected Long organize(Long parentId, Long partnerId) {
        return organizeService.add(EduOrganize.builder().name("机构").parentId(parentId).partnerId(partnerId).build()).getId();
    }

    // The username is built from System.nanoTime(), so repeated calls within one test get
    // different usernames.
    protected Long user(String userType, Long organizeId, Long partnerId) {
        return userService.add(EduUser.builder().userType(userType).organizeId(organizeId).partnerId(partnerId)
                .realName("用户" + userType).username("u" + System.nanoTime()).build()).getId();
    }

    // The raw token is sent as the Authorization header value, with no prefix.
    protected ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header("Authorization", token));
    }

    // The body object is serialized to JSON with the Spring-configured ObjectMapper.
    protected ResultActions post(String url, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
    }

    protected ResultActions get(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    // Checks the code field in the JSON response body, not the HTTP status.
    protected static ResultMatcher ok() {
        return jsonPath("$.code").value(200);
    }

    // Compares the response body's code field with the numeric code of the given ReturnCodeEnum.
    protected static ResultMatcher code(ReturnCodeEnum returnCode) {
        return jsonPath("$.code").value(returnCode.getCode());
    }
}
