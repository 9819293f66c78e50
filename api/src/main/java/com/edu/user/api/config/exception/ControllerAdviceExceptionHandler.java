/*
 * Turns exceptions thrown while handling requests into a ResponseEntity that wraps a code and a
 * message. A business exception uses its return-code enum when it has one, and otherwise its own
 * code and message. A validation failure maps to a fixed invalid-request code, and any other
 * Exception or Throwable maps to the general error code. Each handler first logs the application
 * name and request URL with the exception, and every reply is built by one of the two static
 * buildResponse overloads.
 */
package com.edu.user.api.config.exception;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.admin.model.common.exception.BizException;
import com.edu.admin.model.common.exception.ResponseWrapper;
import com.edu.admin.model.common.exception.ResponseWrapperBuilder;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.Order;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 为整个项目提供一个全局的异常处理类
 *
 * @description 统一处理异常
 */
@ControllerAdvice
@Order(1)
public class ControllerAdviceExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(ControllerAdviceExceptionHandler.class);

    /**
     * Resolved from spring.application.name and used only to tag log lines; it has no default, so
     * a missing property fails startup.
     */
    @Value("${spring.application.name}")
    private String applicationName;

    @ExceptionHandler(BizException.class)
    @ResponseBody
    public ResponseEntity<ResponseWrapper> errorHandling(BizException exception, HttpServletRequest request) {

        // The exception is the extra last argument, so SLF4J prints its stack trace rather than
        // filling a placeholder.
        log.warn("errorHandling App:{},Url:{}", applicationName, request.getRequestURL(), exception);

        // With an enum present, its code and message win; without one, the exception's own code
        // and message are used. orElse builds its fallback entity eagerly in both cases.
        return Optional.ofNullable(exception.getReturnCodeEnum())
                .map(ControllerAdviceExceptionHandler::buildResponse)
                .orElse(buildResponse(exception));
    }

    /**
     * 参数校验异常
     *
     * @param exception
     * @param request
     * @return
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseBody
    public ResponseEntity<ResponseWrapper> errorValidated(MethodArgumentNotValidException exception, HttpServletRequest request) {

        log.warn("errorValidated App:{},Url:{}", applicationName, request.getRequestURL(), exception);

        // The field errors are not returned; the caller only sees the fixed invalid-object code.
        return buildResponse(ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID);
    }

    /**
     * 拦截捕捉处理所有throwable异常,所有的error和Exception,都属于throwable;
     *
     * @param request
     * @return
     */
    @ExceptionHandler(Throwable.class)
    @ResponseBody
    public ResponseEntity<ResponseWrapper> processThrowable(Throwable t, HttpServletRequest request) {

        // Spring picks the most specific matching handler, so this one only receives throwables
        // that are not Exceptions, such as Errors.
        log.error("processThrowable App:{},Url:{}", applicationName, request.getRequestURL(), t);

        return buildResponse(ReturnCodeEnum.ERROR_NET_GENERAL);
    }

    /**
     * 拦截捕捉处理所有exception异常;
     *
     * @param request
     * @return
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResponseEntity<ResponseWrapper> exceptionHandler(Exception exception, HttpServletRequest request) {

        // Receives exceptions other than BizException and MethodArgumentNotValidException and
        // answers with the same general code as processThrowable.
        log.error("exceptionHandler App:{},Url:{}", applicationName, request.getRequestURL(), exception);

        return buildResponse(ReturnCodeEnum.ERROR_NET_GENERAL);
    }


    /**
     * 构建返回结构
     *
     * @param returnCode 错误返回code
     * @param <T>
     * @return
     */
    public static <T> ResponseEntity<ResponseWrapper> buildResponse(ReturnCodeEnum returnCode) {

        return new ResponseWrapperBuilder(returnCode.getCode(), returnCode.getMessage()).toEntity();
    }

    /**
     * 构建返回结构
     *
     * @param exception
     * @return
     */
    public static <T> ResponseEntity<ResponseWrapper> buildResponse(BizException exception) {

        return new ResponseWrapperBuilder(exception.getCode(), exception.getMessage()).toEntity();
    }
}
