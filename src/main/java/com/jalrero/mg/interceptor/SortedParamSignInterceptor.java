/*
 * Signs every request with a sorted map of one-shot extra parameters plus, when enabled, the
 * request's own query or form values. It then adds token, timestamp, signature, app version and
 * platform headers. Extras are handed over through setExtSortedParamsMap and taken by the next
 * intercept call, which copies and clears them under the same lock. The signed address keeps the
 * host, any non-default port and the path, and request values override extras with the same key.
 */
package com.jalrero.mg.interceptor;

import androidx.annotation.NonNull;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.util.SignHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * <pre>
 *     desc  : 排序参数签名拦截器
 * </pre>
 */
public class SortedParamSignInterceptor implements Interceptor {
    private String tag = SortedParamSignInterceptor.class.getSimpleName();
    // 是否需要对原始的参数进行签名
    private boolean signSourceParams = true;

    // 外界需要给签名传入的Map
    private SortedMap<String, String> extSortedParamsMap = null;

    /**
     * Leaves the extras null, which intercept treats as none, while the request's own parameters
     * are still signed.
     */
    public SortedParamSignInterceptor() {
        super();
    }

    /**
     * @param isSignSouceParams 选择性的签名原始参数，{@link #intercept(Chain)}
     */
    public SortedParamSignInterceptor(boolean isSignSouceParams, SortedMap<String, String> extSortedParamsMap) {
        super();
        this.signSourceParams = isSignSouceParams;
        // A null map leaves the field unchanged. A non-null map is kept by reference and emptied
        // in place by the next intercept call.
        if (extSortedParamsMap != null) {
            this.extSortedParamsMap = extSortedParamsMap;
        }
    }

    private SortedMap<String, String> extractBodyParams(@NonNull Request request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        if (request.body() instanceof FormBody) {
            FormBody requestBody = (FormBody) request.body();
            int size = requestBody.size();
            for (int j = 0; j < size; j++) {
                String k = requestBody.name(j);
                String v = requestBody.value(j);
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
    private SortedMap<String, String> extractQueryParams(@NonNull Request request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        HttpUrl queryParams = request.url();
        int size = queryParams.querySize();
        for (int i = 0; i < size; i++) {
            String k = queryParams.queryParameterName(i);
            String v = queryParams.queryParameterValue(i);
            if (v != null && v.trim().length() != 0 && (!k.contains("[") || !k.contains("]"))) {
                sortedMap.put(k, v.trim());
            }
        }
        return sortedMap;
    }

    /**
     * Stores the map by reference under the lock that intercept uses, so a map set while a request
     * is being signed is either taken whole by that request or left for the next one.
     */
    public void setExtSortedParamsMap(SortedMap<String, String> extSortedParamsMap) {
        synchronized (this) {
            this.extSortedParamsMap = extSortedParamsMap;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        SortedMap<String, String> sortedParams = new TreeMap<>();
        // Copying and clearing inside one lock means two concurrent requests cannot both take the
        // same extras: the first takes them and the second finds an empty map.
        synchronized (this) {
            if (extSortedParamsMap != null && extSortedParamsMap.size() > 0) {
                sortedParams.putAll(extSortedParamsMap);
            }
            if (extSortedParamsMap != null) {
                extSortedParamsMap.clear();
            }
        }
        Request originRequest = chain.request();
        String method = originRequest.method();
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
                // Other methods, such as PATCH, are still signed, with extras only.
                default:
                    break;
            }
        }
        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signUrl = originRequest.url().uri().getHost();
        // HttpUrl.port() gives the effective port, which is 443 or 80 when the URL names none, so
        // the string is never empty.
        String port = originRequest.url().port() + "";
        String scheme = originRequest.url().uri().getScheme();
        // 默认端口不拼接到签名地址中
        signUrl = signUrl + (("https".equals(scheme) && "443".equals(port)
                || ("http".equals(scheme) && "80".equals(port)) ? "" : (":" + port)))
                + originRequest.url().uri().getPath();
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, signUrl, sortedParams);
        String accessToken = MegouApplication.getToken();
        Request.Builder afterRequest = originRequest.newBuilder();
        afterRequest.addHeader("X-ISAPP", "1");
        afterRequest.addHeader("X-PLATFORM", "1");
        afterRequest.addHeader("X-ISAPI", "1");
        afterRequest.addHeader("X-Hztimestmps", timestamp);
        afterRequest.addHeader("Authorization", accessToken);
        afterRequest.addHeader("X-Signingkey", sign);
        // These two headers are sent but are not part of the signed input.
        afterRequest.addHeader("appversion",ApiConstants.USER_AGENT);//自定义Header应用版本
        afterRequest.addHeader("X-Requestplatform", "android");//用于区分平台
        Request newRequest = afterRequest.build();
        // The extra map is emptied once a request has taken its values, so values set through
        // setExtSortedParamsMap apply to one request only and must be set again before the next.
        sortedParams.clear();
        return chain.proceed(newRequest);
    }
}
