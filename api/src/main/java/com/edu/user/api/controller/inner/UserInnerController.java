/*
 * Serves internal user endpoints under /api/v1/inner/user. One reads a user by id; the other
 * creates a user by copying a client User's properties into an EduUser and saving it through
 * EduUserService. Results are wrapped by ResultUtils, and the class extends BaseController
 * although neither endpoint uses its helpers.
 */
package com.edu.user.api.controller.inner;

import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.api.controller.BaseController;
import com.edu.user.client.bo.User;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduUserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户内部接口
 **/
@RestController
@RequestMapping("/api/v1/inner/user")
public class UserInnerController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(UserInnerController.class);

    private final EduUserService userService;

    @GetMapping("/account/{userId}")
    public ResponseResult get(@PathVariable("userId") Long userId) {
        // The stored EduUser entity is returned directly as the payload.
        EduUser eduUser = userService.getById(userId);
        return ResultUtils.success(eduUser);
    }

    @PostMapping("/account/add")
    public ResponseResult createAccount(@RequestBody User user) {
        EduUser eduUser = new EduUser();
        // Copies only properties whose names and types match; others keep EduUser's defaults.
        BeanUtils.copyProperties(user, eduUser);
        userService.add(eduUser);
        // The success result carries no data, so the caller gets nothing back about the saved
        // record.
        return ResultUtils.success();
    }

    /**
     * Constructor injection lets the service field stay final.
     */
    @Autowired
    public UserInnerController(EduUserService userService) {
        this.userService = userService;
    }
}
