package com.jalrero.mg.interceptor;

import g.w;

/**
 * <pre>
 *     desc  : 创建日志拦截器
 * </pre>
 */
public class LoggingInterceptorFactory {
    /**
     * Each call builds a new instance set to BODY; none is shared.
     */
    public static w createLoggingInterceptor() {
        g.l0.a_2 loggingInterceptor = new g.l0.a_2();
        loggingInterceptor.d(g.l0.a_2.a_3.BODY);
        return loggingInterceptor;
    }

}
