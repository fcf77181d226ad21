/*
 * Maps a Throwable to an ApiError with a numeric code and a short Chinese message. Parse failures
 * give 1001, connection, unknown-host and timeout failures give 1002, and anything else gives
 * 1000.
 */
package com.jalrero.mg.nets.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ApiErrorMapper {

    public static final int UNKNOWN_ERROR_CODE = 1000;
    public static final int PARSE_ERROR_CODE = 1001;
    public static final int NETWORK_ERROR_CODE = 1002;
    public static final int HTTP_ERROR_CODE = 1003;

    public ApiErrorMapper() {
    }

    public static ApiError toApiError(Throwable e) {
        ApiError apiError;
        // ParseException here is android.net's, not java.text's. A null throwable fails every
        // instanceof test and maps to 1000.
        if (!(e instanceof JsonParseException) && !(e instanceof JSONException) && !(e instanceof ParseException)) {
            if (e instanceof ConnectException) {
                apiError = new ApiError(NETWORK_ERROR_CODE, "网络错误");
            } else if (!(e instanceof UnknownHostException) && !(e instanceof SocketTimeoutException)) {
                apiError = new ApiError(UNKNOWN_ERROR_CODE, "不知道错误");
            } else {
                // Reached only by UnknownHostException or SocketTimeoutException. For example, a
                // SocketTimeoutException fails the parse tests and the ConnectException test, then
                // lands here with 1002.
                apiError = new ApiError(NETWORK_ERROR_CODE, "网络错误");
            }
        } else {
            apiError = new ApiError(PARSE_ERROR_CODE, "解析错误");
        }

        return apiError;
    }
}
