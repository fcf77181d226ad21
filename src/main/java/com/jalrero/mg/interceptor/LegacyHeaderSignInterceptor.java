package com.jalrero.mg.interceptor;

import android.util.Log;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.util.SignHelper;

import g.c0;
import g.e0;
import g.s;
import g.v;
import g.w;

import java.io.IOException;
import java.util.TreeMap;

/**
 * <pre>
 *     desc  : 公共网络请求头
 * </pre>
 */
@Deprecated
public class LegacyHeaderSignInterceptor implements w {
    private static  String TAG = "CommHeaderInterceptor";

    /**
     * Signs over host plus path only, without scheme, port or query, and over the trimmed,
     * non-empty form fields in key order. If a key repeats, its last value is kept.
     */
    private c0 signPostRequest(c0 request) {
        c0.a_2 builder = request.h();
        String method = request.g();
        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.k().R().getHost() + request.k().R().getPath();
        TreeMap<String, String> sortMap = new TreeMap<>();
        if(request.a() instanceof s){
            s requestBody = (s) request.a();
            int size = requestBody.l();
            for(int i=0;i<size;i++){
                String k = requestBody.k(i);
                String v = requestBody.m(i);
                if(v.trim()!=null&&(!(v.trim().length()==0))){
                    // Keys containing the literal "[]" are left out of the signature, e.g.
                    // "pics[]"; "pics[0]" is still signed.
                    if(!k.contains("[]")){    // 过滤 filipper[]=XXX=
                        sortMap.put(k,v.trim());
                        Log.d(TAG, "PostParams -- k: "+k);
                    }
                }
            }
        }
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url,  sortMap);
        String accessToken = MegouApplication.getAccessToken();
        builder.a("X-ISAPP", "1");
        builder.a("X-PLATFORM","1");
        // This is the same timestamp string that went into the signature, so the header and the
        // sign must come from one variable.
        builder.a("X-Hztimestmps", timestamp);
        builder.a("X-ISAPI", "1");
        builder.a("Authorization",accessToken);
        builder.a("X-Signingkey",sign);
        return builder.b();
    }

    /**
     * Query values are trimmed only for signing; the query that is sent keeps its original values.
     */
    private c0 signGetRequest(c0 request) {
        c0.a_2 builder = request.h();
        String method = request.g();
        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.k().R().getHost() + request.k().R().getPath();
        TreeMap<String,String> sortMap = new TreeMap<>();
        v queryParams = request.k();
        int size = queryParams.L();
        for(int i=0;i<size;i++){
            String k = queryParams.H(i);
            String v = queryParams.J(i);
            if(v.trim()!=null&&(!(v.trim().length()==0))){
                if(!k.contains("[]")){   // 过滤 filipper[]=XXX=
                    sortMap.put(k,v.trim());
                }
            }
        }
        Log.d(TAG, "wrapGetRequest: method- "+method+"    url- "+url);
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url, sortMap);
        builder.a("authorization", MegouApplication.getAccessToken());
        builder.a("x-hztimestmps", timestamp);
        builder.a("x-isapi", "1");
        builder.a("x-isapp", "1");
        builder.a("x-signingkey", sign);
        builder.a("x-platform", "1");
        return builder.b();
    }

    @Override
    public e0 intercept(a_2 chain) throws IOException {
        c0 request = chain.S();
        // 判断当前的请求类型 是GET还是POST
        String type = request.g();
        // Only GET, DELETE, POST and PUT are signed. Any other method is forwarded without the
        // added headers.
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

        return chain.e(request);
    }
}
