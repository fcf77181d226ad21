/*
 * Adds signing headers to GET, DELETE, POST and PUT requests over the method, an app key, a
 * millisecond timestamp, the host plus path and the request's own parameters, and leaves other
 * methods unchanged. There are no fixed parameters and no switch. The signed map holds only query
 * values for GET and DELETE, or only form fields for POST and PUT.
 */
package com.jalrero.mg.interceptor;

import android.util.Log;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.util.SignHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.TreeMap;

/**
 * <pre>
 *     desc  : 公共网络请求头
 * </pre>
 */
@Deprecated
public class LegacyHeaderSignInterceptor implements Interceptor {
    private static  String TAG = "CommHeaderInterceptor";

    private Request signPostRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String method = request.method();
        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.url().uri().getHost() + request.url().uri().getPath();
        // A fresh map is built per call, so nothing carries over between requests. A body that is
        // not a FormBody, such as JSON, gives an empty map, and the signature then covers no
        // parameters.
        TreeMap<String, String> sortMap = new TreeMap<>();
        if(request.body() instanceof FormBody){
            FormBody requestBody = (FormBody) request.body();
            int size = requestBody.size();
            for(int i=0;i<size;i++){
                String k = requestBody.name(i);
                String v = requestBody.value(i);
                // Blank values are skipped and the rest are trimmed. Keys with "[]" are dropped,
                // and a repeated key keeps its last value, so a=1&a=2 signs as a=2.
                if(v.trim().length()!=0){
                    if(!k.contains("[]")){    // 过滤 filipper[]=XXX=
                        sortMap.put(k,v.trim());
                        Log.d(TAG, "PostParams -- k: "+k);
                    }
                }
            }
        }
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url,  sortMap);
        String accessToken = MegouApplication.getToken();
        builder.addHeader("X-ISAPP", "1");
        builder.addHeader("X-PLATFORM","1");
        // X-Hztimestmps carries the same timestamp string that was passed to signParams, so the
        // header matches the signed value.
        builder.addHeader("X-Hztimestmps", timestamp);
        builder.addHeader("X-ISAPI", "1");
        builder.addHeader("Authorization",accessToken);
        builder.addHeader("X-Signingkey",sign);
        return builder.build();
    }

    private Request signGetRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String method = request.method();
        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Only host and path are signed, so a query string or a non-default port does not change
        // this part of the input.
        String url = request.url().uri().getHost() + request.url().uri().getPath();
        TreeMap<String,String> sortMap = new TreeMap<>();
        HttpUrl queryParams = request.url();
        int size = queryParams.querySize();
        for(int i=0;i<size;i++){
            String k = queryParams.queryParameterName(i);
            String v = queryParams.queryParameterValue(i);
            // queryParameterValue is null for a bare name such as ?flag, and this check skips it
            // along with blank values.
            if(v!=null&&v.trim().length()!=0){
                if(!k.contains("[]")){   // 过滤 filipper[]=XXX=
                    sortMap.put(k,v.trim());
                }
            }
        }
        Log.d(TAG, "wrapGetRequest: method- "+method+"    url- "+url);
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url, sortMap);
        builder.addHeader("authorization", MegouApplication.getToken());
        builder.addHeader("x-hztimestmps", timestamp);
        builder.addHeader("x-isapi", "1");
        builder.addHeader("x-isapp", "1");
        builder.addHeader("x-signingkey", sign);
        builder.addHeader("x-platform", "1");
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 判断当前的请求类型 是GET还是POST
        String type = request.method();
        switch (type) {
            case "GET":
            case "DELETE":
                request = signGetRequest(request);
                break;

            case "POST":
            case "PUT":
                request = signPostRequest(request);
                break;

            default:
                break;
        }

        return chain.proceed(request);
    }
}
