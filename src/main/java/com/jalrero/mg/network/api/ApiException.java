/*
 * Carries an error code and a user-facing message through RxJava error channels. BaseObserver and
 * RetrofitClient build these from server response fields or from the fixed
 * ErrorCodes/ErrorMessages pairs.
 */
package com.jalrero.mg.network.api;

/**
 * Api Exception that define a basic data to client.
 */


public class ApiException extends RuntimeException {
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
        // The superclass was given the same error_msg, so when it is null both branches yield
        // null.
        return error_msg != null ? error_msg : super.getMessage();
    }
    public ApiException(String error_msg) {
        // A null code means BaseObserver.handleApiException drops the exception without calling
        // onApiError.
        this(null, error_msg);
    }

    public ApiException(String error_code, String error_msg) {
        super(error_msg);
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    /**
     * BaseObserver compares against these: the first two reset login state, and it assigns the
     * numeric ones in onError according to the exception type.
     */
    public interface ErrorCodes {
        String NO_LOGIN = "NO LOGIN";
        String AUTHORIZATION_INVALID = "AUTHORIZATION_INVALID";
        String SERVER_BUSY = "1000";
        String DATA_ERROR = "1001";
        String NETWORK_ERROR = "1002";
        String HTTP_ERROR = "1003";
    }
    
    public interface ErrorMessages {
        String SERVER_BUSY_MSG = "服务器繁忙，请重试";
        String DATA_ERROR_MSG = "数据错误";
        String NETWORK_ERROR_MSG = "网络出错了";
        String UNKNOWN_ERROR_MSG = "未知错误";
    }
}
