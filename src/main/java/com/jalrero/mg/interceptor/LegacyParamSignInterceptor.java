/*
 * Signs every request, whatever its method, by merging optional extra parameters with the
 * request's own and passing them to SignHelper with the method, app key, timestamp and host plus
 * path. GET and DELETE contribute query values and POST and PUT contribute form fields. Other
 * methods contribute nothing but are still signed and get the headers. The extra map is copied for
 * each request, so it is read here but never changed.
 */
package com.jalrero.mg.interceptor;

import androidx.annotation.NonNull;

import com.jalrero.mg.MegouApplication;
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
 *     desc  : 签名拦截器
 * </pre>
 */
@Deprecated
public class LegacyParamSignInterceptor implements Interceptor {
    private String tag = LegacyParamSignInterceptor.class.getSimpleName();
    // 是否需要对原始的参数进行签名
    private boolean signSourceParams = true;

    /**
     * Extra parameters included in every signature. The constructor replaces null with an empty
     * map and otherwise keeps the caller's map by reference.
     */
    private SortedMap<String, String> extSortedParamsMap = null;

    /**
     * Signs the request's own parameters with no extras.
     */
    public LegacyParamSignInterceptor() {
        this(true,null);
    }

    /**
     * @param isSignSouceParams 选择性的签名原始参数，{@link #intercept(Chain)}
     */
    public LegacyParamSignInterceptor(boolean isSignSouceParams, SortedMap<String, String> extSortedParamsMap) {
        super();
        this.extSortedParamsMap = extSortedParamsMap;
        this.signSourceParams = isSignSouceParams;
        if(extSortedParamsMap == null) {
            this.extSortedParamsMap = new TreeMap<>();
        }
    }

    private SortedMap<String, String> extractBodyParams(@NonNull Request request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        if(request.body() instanceof FormBody){
            FormBody requestBody = (FormBody) request.body();
            int size = requestBody.size();
            for(int j=0;j<size;j++){
                String k = requestBody.name(j);
                String v = requestBody.value(j);
                // 跳过filipper[0] 比如 多图片的上传参数
                if(v!=null&&v.trim().length()!=0&&(!k.contains("[")||!k.contains("]"))){
                    sortedMap.put(k,v.trim());
                }
            }
        }
        return sortedMap;
    }

    /**
     * get 请求的raw 形式
     */
    private SortedMap<String, String> extractQueryParams(@NonNull Request request){
        SortedMap<String, String> sortedMap = new TreeMap<>();
        HttpUrl queryParams = request.url();
        // Repeated query names collapse to the last value, since put replaces the earlier entry.
        int size = queryParams.querySize();
        for(int i=0;i<size;i++){
            String k = queryParams.queryParameterName(i);
            String v = queryParams.queryParameterValue(i);
            if(v!=null&&v.trim().length()!=0&&(!k.contains("[")||!k.contains("]"))){
                sortedMap.put(k,v.trim());
            }
        }
        return sortedMap;
    }



    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        // 判断当前的请求类型 是GET还是POST
        String method = originRequest.method();
        // Request params are merged into a copy of extSortedParamsMap made for this request,
        // overriding extra entries with the same key.
        SortedMap<String, String> extSortedParamsMap = new TreeMap<>(this.extSortedParamsMap);
        if(signSourceParams){
            SortedMap<String, String> sortedParams = null;
            switch (method) {
                case "GET":
                case "DELETE":
                    sortedParams = extractQueryParams(originRequest);
                    break;
                case "POST":
                case "PUT":
                    sortedParams = extractBodyParams(originRequest);
                    break;
                default:
                    sortedParams = new TreeMap<>();
                    break;
            }
            // Example: extras {a=1, b=2} with query ?a=9&c= sign as {a=9, b=2}, and c is dropped
            // for its empty value.
            extSortedParamsMap.putAll(sortedParams);
        }

        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String originUrl = originRequest.url().uri().getHost() + originRequest.url().uri().getPath();
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, originUrl,  extSortedParamsMap);
        String accessToken = MegouApplication.getToken();
        Request.Builder afterRequest = originRequest.newBuilder();
        afterRequest.addHeader("X-ISAPP", "1");
        afterRequest.addHeader("X-PLATFORM","1");
        afterRequest.addHeader("X-ISAPI","1");
        afterRequest.addHeader("X-Hztimestmps", timestamp);
        afterRequest.addHeader("Authorization", accessToken);
        // The timestamp header reuses the exact string that was signed.
        afterRequest.addHeader("X-Signingkey",sign);
        return chain.proceed(afterRequest.build());
    }
}
