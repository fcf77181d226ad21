/*
 * Builds an OkHttp logging interceptor at BODY level, so request and response lines, headers and
 * bodies are all written to the log.
 */
package com.jalrero.mg.interceptor;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <pre>
 *     desc  : 创建日志拦截器
 * </pre>
 */
public class LoggingInterceptorFactory {
    public static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

}
