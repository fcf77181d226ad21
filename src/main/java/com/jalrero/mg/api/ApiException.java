/*
 * Carries a server-side error code and message through Rx error paths as an unchecked exception.
 * The known codes and default messages are kept as string constants in two nested interfaces.
 */
package com.jalrero.mg.api;

/**
 * <pre>
 *     desc   : 接口异常
 * </pre>
 */

public class ApiException extends RuntimeException {

    /**
     * Codes are strings compared against the error_code a response bean reports; ApiObserver
     * switches on several of them.
     */
    public interface ApiErrorCodes {
        String NO_LOGIN = "NO LOGIN";
        /**
         * 授权 错误
         */
        String AUTHORIZATION_INVALID = "AUTHORIZATION_INVALID";
        /**
         * 系统错误
         */
        String SERVER_ERROR_CODE = "100000";

        /**
         * 解析异常
         */
        String PARSE_ERROR_CODE_VALUE = "100001";

        /**
         * 权限不足
         */
        String LEVEL_ERROR = "level_ERROR";

        /**
         * 签名错误
         */
        String SIGN_ERROR = "SGIN_ERROR";

        /**
         * 授权错误
         */
        String AUTHORIZATION_INVALID_ALT = "AUTHORIZATION_INVALID";
    }

    public interface ApiErrorMessages {
        String DEFAULT_ERROR_MESSAGE = "服务器错误，请重试";
        String JSON_PARSE_ERROR_MESSAGE = "Json parse exception";
    }

    private String error_code;
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    @Override
    public String getMessage() {
        // Callers see error_msg. super keeps the message exactly as passed, which may be null when
        // the constructor has substituted the default.
        return error_msg != null ? error_msg : super.getMessage();
    }

    public ApiException(String errorMsg) {
        // The code defaults to the system error code; a null message still gets the default message.
        this(ApiErrorCodes.SERVER_ERROR_CODE, errorMsg);
    }

    public ApiException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.error_code = errorCode;
        this.error_msg = errorMsg;
        // A null code or a null message replaces both, so the pair stays consistent. For example,
        // ("100001", null) becomes ("100000", DEFAULT_ERROR_MESSAGE), discarding the given code.
        if (error_code == null || error_msg == null) {
            error_code = ApiErrorCodes.SERVER_ERROR_CODE;  // 默认系统异常标识
            error_msg = ApiErrorMessages.DEFAULT_ERROR_MESSAGE;    // 默认错误提示
        }
    }

}
