package com.jalrero.mg.interceptor;

import androidx.annotation.NonNull;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.util.SignHelper;

import g.c0;
import g.e0;
import g.s;
import g.v;
import g.w;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * <pre>
 *     desc  : 排序参数签名拦截器
 * </pre>
 */
public class SortedParamSignInterceptor implements w {
    private String tag = SortedParamSignInterceptor.class.getSimpleName();
    // 是否需要对原始的参数进行签名
    private boolean signSourceParams = true;

    // 外界需要给签名传入的Map
    private SortedMap<String, String> extSortedParamsMap = null;

    public SortedParamSignInterceptor() {
        super();
    }

    /**
     * @param isSignSouceParams 选择性的签名原始参数，{@link #intercept(a_2)}
     */
    public SortedParamSignInterceptor(boolean isSignSouceParams, SortedMap<String, String> extSortedParamsMap) {
        super();
        this.signSourceParams = isSignSouceParams;
        if (extSortedParamsMap != null) {
            this.extSortedParamsMap = extSortedParamsMap;
        }
    }

    private SortedMap<String, String> extractBodyParams(@NonNull c0 request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        if (request.a() instanceof s) {
            s requestBody = (s) request.a();
            int size = requestBody.l();
            // A key is skipped only when it contains both '[' and ']', e.g. "img[0]"; "a[b" is
            // kept. Values are trimmed and empty ones are dropped.
            for (int j = 0; j < size; j++) {
                String k = requestBody.k(j);
                String v = requestBody.m(j);
                // 跳过filipper[0] 比如 多图片的上传参数
                if (v != null && v.trim().length() != 0 && (!k.contains("[") || !k.contains("]"))) {
                    sortedMap.put(k, v.trim());
                }
            }
        }
        return sortedMap;
    }

    /**
     * get 请求的raw 形式
     */
    private SortedMap<String, String> extractQueryParams(@NonNull c0 request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        v queryParams = request.k();
        int size = queryParams.L();
        for (int i = 0; i < size; i++) {
            String k = queryParams.H(i);
            String v = queryParams.J(i);
            // Same filter as for body fields, applied to the query.
            if (v != null && v.trim().length() != 0 && (!k.contains("[") || !k.contains("]"))) {
                sortedMap.put(k, v.trim());
            }
        }
        return sortedMap;
    }

    /**
     * Keeps the caller's map itself, not a copy, and that map is cleared after the next request.
     */
    public void setExtSortedParamsMap(SortedMap<String, String> extSortedParamsMap) {
        this.extSortedParamsMap = extSortedParamsMap;
    }

    @Override
    public e0 intercept(a_2 chain) throws IOException {

        SortedMap<String, String> sortedParams = new TreeMap<>();
        // Extra params go in first, so a request param with the same key overrides them.
        if (extSortedParamsMap != null && extSortedParamsMap.size() > 0) {
            sortedParams.putAll(extSortedParamsMap);
        }
        c0 originRequest = chain.S();
        String method = originRequest.g();
        // With signSourceParams false, only the extra params are signed. Methods other than these
        // four are still signed and get the headers.
        if (signSourceParams) {
            switch (method) {
                case "GET":
                case "DELETE":
                    sortedParams.putAll(this.extractQueryParams(originRequest));
                    break;
                case "POST":
                case "PUT":
                    sortedParams.putAll(this.extractBodyParams(originRequest));
                    break;
                default:
                    break;
            }
        }
        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signed address is host, then port unless it is the default, then path. For example,
        // https on 443 gives "host/api" and http on 8080 gives "host:8080/api". The scheme is
        // never part of it.
        String schemeHost = originRequest.k().R().getHost();
        String port = originRequest.k().E() + "";
        String schemeScheme = originRequest.k().R().getScheme();
        // 默认端口不拼接到签名地址中
        schemeHost = schemeHost + (("https".equals(schemeScheme) && "443".equals(port)
                || ("http".equals(schemeScheme) && "80".equals(port)) ? "" : (":" + port)))
                + originRequest.k().R().getPath();
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, schemeHost, sortedParams);
        String accessToken = MegouApplication.getAccessToken();
        c0.a_2 afterRequest = originRequest.h();
        afterRequest.a("X-ISAPP", "1");
        afterRequest.a("X-PLATFORM", "1");
        afterRequest.a("X-ISAPI", "1");
        afterRequest.a("X-Hztimestmps", timestamp);
        afterRequest.a("Authorization", accessToken);
        afterRequest.a("X-Signingkey", sign);
        afterRequest.a("appversion",ApiConstants.USER_AGENT);//自定义Header应用版本
        afterRequest.a("X-Requestplatform", "android");//用于区分平台
        c0 newRequest = afterRequest.b();
        // The extra map is emptied after each request, so values set through setExtSortedParamsMap
        // apply to one request only and must be set again before the next.
        sortedParams.clear();
        if (extSortedParamsMap != null) {
            extSortedParamsMap.clear();
        }
        return chain.e(newRequest);
    }
}
