/*
 * Builds and checks HMAC-signed JWTs whose claims hold a user id and an expiry in epoch seconds,
 * wrapped with an EDU| prefix. init makes MacSigners from the configured secret for signing and
 * verifying, so it must run before any token call, which @PostConstruct ensures.
 * loadAuthentication calls decodeToken to verify the signature and claims, then checks the expiry
 * and builds an authentication whose principal comes from loadUserByUsername.
 */
package com.edu.user.component.manager.impl;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.user.component.manager.IAuthManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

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
    private final static Logger log = LoggerFactory.getLogger(AuthManagerImpl.class);
    private static final String EXPIRED = "exp";
    /**
     * Claim key holding the user id; loadAuthentication reads the same key back.
     */
    private static final String USER_ID_CLAIM = "some";
    private Signer signer;
    /**
     * Both stay null until init runs.
     */
    private SignatureVerifier verifier;
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Value("${edu.jwt.secret}")
    private String jwtSecret;

    @PostConstruct
    public void init() {
        String verifyKey = jwtSecret;
        if(StringUtils.isEmpty(verifyKey)) {
            verifyKey = "CHANGE_ME_JWT_SECRET";
        }
        this.signer = new MacSigner(verifyKey);
        this.verifier = new MacSigner(verifyKey);
    }

    @Override
    public String generateTokenByUserId(Long userId) {
        if(null == userId) {
            throw new BizException(ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID);
        }
        try {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> dummy = new HashMap<>();
            dummy.put("2", true);
            map.put("a", dummy);
            map.put(USER_ID_CLAIM, userId);
            // Expiry is now plus one day, taken in milliseconds and divided down to whole seconds;
            // loadAuthentication multiplies by 1000 again to compare.
            map.put(EXPIRED, Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli() / 1000);
            String content = objectMapper.writeValueAsString(map);
            // The prefix sits outside the JWT, so it is not covered by the signature; decodeToken
            // strips it before verifying.
            return "EDU|" + JwtHelper.encode(content, signer).getEncoded();
        } catch (IOException ioException) {
            log.error("Cannot convert jwt to JSON", ioException);
            throw new IllegalArgumentException("Cannot convert jwt to JSON", ioException);
        }
    }

    @Override
    public Map<String, Object> decodeToken(final String token) {
        if (StringUtils.isEmpty(token) || !token.startsWith("EDU|")) {
            log.error("Token not started with edu prefix");
            throw new IllegalArgumentException("Token not started with edu prefix");
        }
        String realToken = token.substring("EDU|".length());
        try {
            Jwt jwt = JwtHelper.decodeAndVerify(realToken, verifier);
            String claimString = jwt.getClaims();
            // For an untyped Map, Jackson reads numbers that fit in an int as Integer and larger
            // ones as Long, so the instanceof check accepts only exp values in int range; a
            // missing or non-integer exp ends as UNAUTHORIZED.
            Map<String, Object> claims = objectMapper.readValue(claimString, Map.class);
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
        // decodeToken already guarantees exp is present, so this branch always runs for a returned
        // map.
        if (map.containsKey(EXPIRED)) {
            long expiredAt = Long.parseLong(String.valueOf(map.get(EXPIRED)));
            // For example exp 100 becomes 100000 ms since the epoch; any current instant after
            // that rejects the token.
            if (Instant.now().isAfter(Instant.ofEpochMilli(expiredAt * 1000))) {
                throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
            }
        }
        if (map.containsKey(USER_ID_CLAIM)) {
            Object principal = map.get(USER_ID_CLAIM);
            UserDetails user = this.loadUserByUsername(String.valueOf(principal));
            // With this three-argument constructor the token is marked authenticated; null
            // authorities become an empty list and N/A stands in for credentials.
            return new UsernamePasswordAuthenticationToken(user, "N/A", null);
        }
        throw new BizException(ReturnCodeEnum.UNAUTHORIZED);
    }

    @Override
    public UserDetails loadUserByUsername(String userId) throws UsernameNotFoundException {
        return User.builder()
                .username(userId)
                .password("")
                .authorities("EDU")
               .build();
    }
}
