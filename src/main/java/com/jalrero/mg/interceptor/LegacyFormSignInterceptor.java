/*
 * Adds signing headers to GET, DELETE, POST and PUT requests and forwards every other method
 * untouched. Each signature covers the method, an app key, a millisecond timestamp, the host plus
 * path, and a key-sorted map. That map holds the fixed parameters given at construction, topped up
 * with the request's query values or form fields when the origin flag is set.
 */
package com.jalrero.mg.interceptor;

import android.util.Log;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.util.SignHelper;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.TreeMap;

@Deprecated
public class LegacyFormSignInterceptor implements Interceptor {
    private TreeMap<String, String> paramsSortMap;
    /**
     * When false, only the fixed parameters are signed and the request's own values are ignored.
     */
    private boolean isSignOrigin;

    /**
     * A null map becomes an empty one. A non-null map is kept by reference, so later changes by
     * the caller reach later signatures, while signing itself works on a copy.
     */
    public LegacyFormSignInterceptor(boolean mIsSignOrgin, TreeMap<String, String> mParamsSortMap) {
        this.paramsSortMap = mParamsSortMap;
        this.isSignOrigin = mIsSignOrgin;
        if(mParamsSortMap == null){
            this.paramsSortMap = new TreeMap<>();
        }
    }

    private static  String TAG = "CommHeaderInterceptor";
    private Request signFormRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String method = request.method();
        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.url().uri().getHost()+request.url().uri().getPath();
        RequestBody body = request.body();
        // Fields are written into a copy of paramsSortMap made for this request, overriding the
        // given values under the same key.
        TreeMap<String, String> paramsSortMap = new TreeMap<>(this.paramsSortMap);
        if(isSignOrigin){
            if(body instanceof FormBody){
                FormBody requestBody = (FormBody) request.body();
                int size = requestBody.size();
                for(int i=0;i<size;i++){
                    String k = requestBody.name(i);
                    String v = requestBody.value(i);
                    // Blank values are skipped and kept values are trimmed, so "  7 " signs as "7"
                    // though the body still sends the spaces. Keys containing "[]" are dropped,
                    // and a repeated key keeps its last value because put overwrites.
                    if(v.trim().length()!=0){
                        if(!k.contains("[]")){    // 过滤 filipper[]=XXX=
                            paramsSortMap.put(k,v.trim());
                            Log.d(TAG, "PostParams -- k: "+k);
                        }
                    }
                }
            }
        }
        Log.d(TAG, "wrapFormRequest: mSortMap size  "+paramsSortMap.size());
        // This timestamp is the same string sent in X-Hztimestmps, so the header and the signed
        // input agree.
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url, paramsSortMap);
        String accessToken = MegouApplication.getToken();
        builder.addHeader("X-ISAPP", "1");
        builder.addHeader("X-PLATFORM","1");
        builder.addHeader("X-Hztimestmps", timestamp);
        builder.addHeader("X-ISAPI","1");
        builder.addHeader("Authorization", accessToken);
        builder.addHeader("X-Signingkey",sign);
        return builder.build();
    }

    private Request signGetRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        String method = request.method();
        String appId = MegouApplication.getSk();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.url().uri().getHost()+request.url().uri().getPath();
        TreeMap<String, String> paramsSortMap = new TreeMap<>(this.paramsSortMap);
        if(isSignOrigin){
            HttpUrl queryParams = request.url();
            int size = queryParams.querySize();
            for(int i=0;i<size;i++){
                String k = queryParams.queryParameterName(i);
                String v = queryParams.queryParameterValue(i);
                // queryParameterValue is null for a bare name such as ?flag, and this check skips
                // it along with blank values.
                if(v!=null&&v.trim().length()!=0){
                    if(!k.contains("[]")){   // 过滤 filipper[]=XXX=
                        paramsSortMap.put(k,v.trim());
                        Log.d(TAG, "GetParams -- k: "+k);
                    }
                }
            }
        }
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url,  paramsSortMap);
        // This path adds no X-PLATFORM header. The lowercase names are the same headers as on the
        // form path, since HTTP header names ignore case.
        builder.addHeader("authorization", MegouApplication.getToken());
        builder.addHeader("x-hztimestmps", timestamp);
        builder.addHeader("x-isapi", "1");
        builder.addHeader("x-isapp", "1");
        builder.addHeader("x-signingkey", sign);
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
                request = signFormRequest(request);
                break;

            // PATCH, HEAD and any other method go out with no signing headers.
            default:
                break;
        }

        return chain.proceed(request);
    }

}
