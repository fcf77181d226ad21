package com.jalrero.mg.nets.error;

import com.jalrero.mg.network.api.ApiException;

/**
 * Error with a numeric code (see ApiErrorMapper: 1000 unknown, 1001 parse, 1002 network, or the
 * server's error_code). It is an ApiException with the code as text, so BaseObserver handles it
 * like any other API error.
 */
public class ApiError extends ApiException {
    private final int code;

    public ApiError(int code, String msg) {
        super(String.valueOf(code), msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
