/*
 * Issues and checks HMAC-signed JWTs carrying an "EDU|" prefix. init must run first to build the
 * signer and verifier from the configured secret. generateTokenByUserId writes the user id and an
 * expiry in epoch seconds as JSON claims. decodeToken strips the prefix, verifies the signature
 * and parses the claims. loadAuthentication then checks expiry and resolves the user through
 * loadUserByUsername, which queries EduUserService.
 */
package com.edu.user.api.manager.impl;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.user.api.manager.IAuthManager;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduUserService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.jwt.Jwt;
import org.springframework.security.jwt.JwtHelper;
import org.springframework.security.jwt.crypto.sign.MacSigner;
import org.springframework.security.jwt.crypto.sign.SignatureVerifier;
import org.springframework.security.jwt.crypto.sign.Signer;
import org.springframework.stereotype.Service;

@Service
public class AuthManagerImpl implements IAuthManager {

    private static final Logger log = LoggerFactory.getLogger(AuthManagerImpl.class);

    private static final String EXPIRED = "exp";

    /**
     * Claim key that holds the user id, later read back as the principal.
     */
    private static final String USER_ID_CLAIM = "some";

    private Signer signer;

    private SignatureVerifier verifier;

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Value("${edu.jwt.secret}")
    private String jwtSecret;

    @Resource
    private EduUserService eduUserService;

    /**
     * An empty secret stops bean creation; signer and verifier share one secret, so tokens issued
     * here verify here.
     */
    @PostConstruct
    public void init() {
        if (StringUtils.isEmpty(jwtSecret)) {
            throw new IllegalStateException("edu.jwt.secret must be configured");
        }
        this.signer = new MacSigner(jwtSecret);
        this.verifier = new MacSigner(jwtSecret);

    }

    @Override
    public String generateTokenByUserId(Long userId) {
        if (userId == null) {
            throw new BizException(ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID);
        }
        try {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> dummy = new HashMap<>();
            dummy.put("2", true);
            map.put("a", dummy);
            map.put(USER_ID_CLAIM, userId);
            // Expiry is one day ahead in whole epoch seconds: at now = 1,000,000 ms, adding
            // 86,400,000 ms gives 87,400,000 ms, stored as 87,400.
            map.put(EXPIRED, Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli() / 1000);
            String content = objectMapper.writeValueAsString(map);
            // The token is the literal prefix "EDU|" followed by the compact encoded JWT, which is
            // the form decodeToken expects.
            return "EDU|" + JwtHelper.encode(content, signer).getEncoded();
        } catch (IOException ioException) {
            log.error("Cannot convert jwt to JSON", ioException);
            throw new IllegalArgumentException("Cannot convert jwt to JSON", ioException);
        }
    }

    @Override
    public Map<String, Object> decodeToken(String token) {
        // Null, empty or unprefixed tokens fail with IllegalArgumentException before any signature
        // check, outside the UNAUTHORIZED mapping below.
        if (StringUtils.isEmpty(token) || !token.startsWith("EDU|")) {
            log.error("Token not started with edu prefix");
            throw new IllegalArgumentException("Token not started with edu prefix");
        }

        token = token.substring("EDU|".length());

        try {
            // A signature that does not match the secret throws here; this and every later failure
            // are caught below and rethrown as UNAUTHORIZED.
            Jwt jwt = JwtHelper.decodeAndVerify(token, verifier);
            String claimString = jwt.getClaims();
            Map<String, Object> claims = objectMapper.readValue(claimString, Map.class);
            // Only checks that exp exists and was parsed by Jackson as an Integer; the time
            // comparison happens in loadAuthentication.
            if (!claims.containsKey(EXPIRED) || !(claims.get(EXPIRED) instanceof Integer)) {
                log.error("error_auth  expired");
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
            return claims;
        } catch (Exception e) {
            log.error("jwt helper error ", e);
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
    }

    @Override
    public Authentication loadAuthentication(String token) {
        Map<String, ?> map = decodeToken(token);
        if (map.containsKey(EXPIRED)) {
            // exp is in seconds and is scaled to milliseconds before comparing, so an exp of
            // 87,400 is valid until 87,400,000 ms.
            long expiredAt = Long.parseLong(String.valueOf(map.get(EXPIRED)));
            if (Instant.now().isAfter(Instant.ofEpochMilli(expiredAt * 1000))) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
        }
        if (map.containsKey(USER_ID_CLAIM)) {
            Object principal = map.get(USER_ID_CLAIM);
            // The claim is passed as text and must parse as a Long in loadUserByUsername,
            // otherwise NumberFormatException propagates.
            UserDetails user = loadUserByUsername(String.valueOf(principal));
            // The three-argument constructor marks the token authenticated, with the placeholder
            // credentials "N/A" and null authorities.
            return new UsernamePasswordAuthenticationToken(user, "N/A", null);
        } else {
            throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
        }
    }

    @Override
    public UserDetails loadUserByUsername(String userId) throws UsernameNotFoundException {
        EduUser eduUser = eduUserService.getById(Long.parseLong(userId));
        if (null != eduUser) {
            return User.builder().username(userId).password("").authorities("EDU").build();
        }
        throw new UsernameNotFoundException("fail to find user");
    }

}
