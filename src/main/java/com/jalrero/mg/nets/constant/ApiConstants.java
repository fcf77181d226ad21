/*
 * Holds the string constants shared by the network layer. These are the API path prefix, custom
 * header names with their fixed values, query parameter names, chat URL prefixes, goods-detail
 * path templates, upload keys and the user agent.
 */
package com.jalrero.mg.nets.constant;

import android.os.Build;

public class ApiConstants {
    /**
     * Both API clients append this to the base URL from SpHelper; its trailing slash keeps the
     * result a valid Retrofit base URL.
     */
    public static final String API_PREFIX = "api/";
    public static final String APP_HEADER_VALUE = "APP";

    // Custom headers
    public static final String HEADER_IS_APP = "X-ISAPP";
    public static final String IS_APP_VALUE = "1";

    public static final String HEADER_IS_JALRERO = "X-ISMEISTREET";
    public static final String IS_JALRERO_VALUE = "1";

    public static final String HEADER_PLATFORM = "X-PLATFORM";
    public static final String PLATFORM_VALUE = "1";

    public static final String HEADER_IS_API = "X-ISAPI";
    public static final String IS_API_VALUE = "1";

    public static final String HEADER_TIMESTAMP = "X-Hztimestmps";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_SIGNING_KEY = "X-Signingkey";
    public static final String HEADER_REQUEST_PLATFORM = "X-Requestplatform";
    public static final String PLATFORM_ANDROID = "android";

    public static final String PARAM_APP_VERSION = "appversion";
    public static final String PARAM_VERSIONS = "versions";

    public static final String WAP_CHAT_URL_PREFIX = "https://wap.shop.example/chat?token=";
    public static final String SERVICE_CHAT_URL_PREFIX = "https://service.shop.example/chat?token=";
    /**
     * Format templates: String.format(GOODS_DETAIL_PATH, "42") gives "goods_detail?id=42".
     */
    public static final String GOODS_DETAIL_PATH = "goods_detail?id=%s";
    public static final String BUILD_GOODS_DETAIL_PATH = "build_goods_details?id=%s";

    public static final String HEAD_IMAGE_KEY = "headimg";
    public static final String ID_CARD_KEY = "idcard";
    public static final String REFUND_KEY = "refund";

    /**
     * Built once at class load from the device's Android release string.
     */
    public static final String USER_AGENT = "Shopapp V5.1.0(Android " + Build.VERSION.RELEASE + ")";
}
