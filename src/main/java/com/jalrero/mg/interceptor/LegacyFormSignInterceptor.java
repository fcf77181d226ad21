package com.jalrero.mg.interceptor;

import android.util.Log;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.util.SignHelper;

import g.c0;
import g.d0;
import g.e0;
import g.s;
import g.v;
import g.w;

import java.io.IOException;
import java.util.TreeMap;

@Deprecated
public class LegacyFormSignInterceptor implements w {
    private TreeMap<String, String> paramsSortMap;
    private boolean isSignOrigin;

    /**
     * mIsSignOrgin decides whether the request's own params are added to the given map before
     * signing. A null map becomes an empty one.
     */
    public LegacyFormSignInterceptor(boolean mIsSignOrgin, TreeMap<String, String> mParamsSortMap) {
        this.paramsSortMap = mParamsSortMap;
        this.isSignOrigin = mIsSignOrgin;
        if(mParamsSortMap == null){
            this.paramsSortMap = new TreeMap<>();
        }
    }

    private static  String TAG = "CommHeaderInterceptor";
    private c0 signFormRequest(c0 request) {
        c0.a_2 builder = request.h();
        String method = request.g();
        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.k().R().getHost()+request.k().R().getPath();
        d0 body = request.a();
        // Fields are written into paramsSortMap, the one map every request through this instance
        // uses, overriding earlier values under the same key.
        if(isSignOrigin){
            if(body instanceof s){
                s requestBody = (s) request.a();
                int size = requestBody.l();
                for(int i=0;i<size;i++){
                    String k = requestBody.k(i);
                    String v = requestBody.m(i);
                    if(v.trim()!=null&&(!(v.trim().length()==0))){
                        // Keys holding the literal "[]" are left out, e.g. "pics[]"; "pics[0]" is
                        // still signed.
                        if(!k.contains("[]")){    // 过滤 filipper[]=XXX=
                            paramsSortMap.put(k,v.trim());
                            Log.d(TAG, "PostParams -- k: "+k);
                        }
                    }
                }
            }
        }
        Log.d(TAG, "wrapFormRequest: mSortMap size  "+paramsSortMap.size());
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url, paramsSortMap);
        String accessToken = MegouApplication.getAccessToken();
        builder.a("X-ISAPP", "1");
        builder.a("X-PLATFORM","1");
        builder.a("X-Hztimestmps", timestamp);
        builder.a("X-ISAPI","1");
        builder.a("Authorization", accessToken);
        builder.a("X-Signingkey",sign);
        return builder.b();
    }

    /**
     * GET and DELETE get five headers in lowercase; x-platform is not added here. The timestamp
     * header matches the signed one.
     */
    private c0 signGetRequest(c0 request) {
        c0.a_2 builder = request.h();
        String method = request.g();
        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = request.k().R().getHost()+request.k().R().getPath();
        if(isSignOrigin){
            v queryParams = request.k();
            int size = queryParams.L();
            for(int i=0;i<size;i++){
                String k = queryParams.H(i);
                String v = queryParams.J(i);
                if(v.trim()!=null&&(!(v.trim().length()==0))){
                    // Same "[]" filter as for form fields.
                    if(!k.contains("[]")){   // 过滤 filipper[]=XXX=
                        paramsSortMap.put(k,v.trim());
                        Log.d(TAG, "GetParams -- k: "+k);
                    }
                }
            }
        }
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, url,  paramsSortMap);
        builder.a("authorization", MegouApplication.getAccessToken());
        builder.a("x-hztimestmps", timestamp);
        builder.a("x-isapi", "1");
        builder.a("x-isapp", "1");
        builder.a("x-signingkey", sign);
        return builder.b();
    }

    @Override
    public e0 intercept(a_2 chain) throws IOException {
        c0 request = chain.S();
        // 判断当前的请求类型 是GET还是POST
        String type = request.g();
        switch (type) {
            case "GET":
            case "DELETE":
                request = signGetRequest(request);
                break;

            case "POST":
            case "PUT":
                request = signFormRequest(request);
                break;

            // Methods other than GET, DELETE, POST and PUT pass through unsigned.
            default:
                break;
        }

        return chain.e(request);
    }

}
