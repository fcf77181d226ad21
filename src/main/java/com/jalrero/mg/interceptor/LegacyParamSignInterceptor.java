package com.jalrero.mg.interceptor;

import androidx.annotation.NonNull;

import com.jalrero.mg.MegouApplication;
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
 *     desc  : 签名拦截器
 * </pre>
 */
@Deprecated
public class LegacyParamSignInterceptor implements w {
    private String tag = LegacyParamSignInterceptor.class.getSimpleName();
    // 是否需要对原始的参数进行签名
    private boolean signSourceParams = true;

    private SortedMap<String, String> extSortedParamsMap = null;

    /**
     * Signs the request's own params on top of an empty extra map.
     */
    public LegacyParamSignInterceptor() {
        this(true,null);
    }

    /**
     * @param isSignSouceParams 选择性的签名原始参数，{@link #intercept(a_2)}
     */
    public LegacyParamSignInterceptor(boolean isSignSouceParams, SortedMap<String, String> extSortedParamsMap) {
        super();
        this.extSortedParamsMap = extSortedParamsMap;
        this.signSourceParams = isSignSouceParams;
        // A null map is replaced so that intercept can always putAll into it.
        if(extSortedParamsMap == null) {
            this.extSortedParamsMap = new TreeMap<>();
        }
    }

    private SortedMap<String, String> extractBodyParams(@NonNull c0 request) {
        SortedMap<String, String> sortedMap = new TreeMap<>();
        if(request.a() instanceof s){
            s requestBody =  (s) request.a();
            int size = requestBody.l();
            // A key is skipped only when it holds both '[' and ']', e.g. "img[0]". Values are
            // trimmed and empty ones are dropped.
            for(int j=0;j<size;j++){
                String k = requestBody.k(j);
                String v = requestBody.m(j);
                // 跳过filipper[0] 比如 多图片的上传参数
                if(v!=null&&(!(v.trim().length()==0))&&(!k.contains("[")||!k.contains("]"))){
                    sortedMap.put(k,v.trim());
                }
            }
        }
        return sortedMap;
    }

    /**
     * get 请求的raw 形式
     */
    private SortedMap<String, String> extractQueryParams(@NonNull c0 request){
        SortedMap<String, String> sortedMap = new TreeMap<>();
        v queryParams = request.k();
        int size = queryParams.L();
        for(int i=0;i<size;i++){
            String k = queryParams.H(i);
            String v = queryParams.J(i);
            if(v!=null&&(!(v.trim().length()==0))&&(!k.contains("[")||!k.contains("]"))){
                sortedMap.put(k,v.trim());
            }
        }
        return sortedMap;
    }



    @Override
    public e0 intercept(a_2 chain) throws IOException {

        c0 originRequest = chain.S();
        // 判断当前的请求类型 是GET还是POST
        String method = originRequest.g();
        // Request params are merged into extSortedParamsMap itself, overriding extra entries with
        // the same key. The map is not cleared here, so those entries remain for later requests
        // through this instance.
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
                // Other methods are still signed and get the headers, using only the extra params.
                default:
                    sortedParams = new TreeMap<>();
                    break;
            }
            extSortedParamsMap.putAll(sortedParams);
        }

        String appId = MegouApplication.getAppId();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The port is never part of this signed address, unlike in SortedParamSignInterceptor.
        String originUrl = originRequest.k().R().getHost() + originRequest.k().R().getPath();
        String sign = SignHelper.getInstance().signParams(method, appId, timestamp, originUrl,  extSortedParamsMap);
        String accessToken = MegouApplication.getAccessToken();
        c0.a_2 afterRequest = originRequest.h();
        afterRequest.a("X-ISAPP", "1");
        afterRequest.a("X-PLATFORM","1");
        afterRequest.a("X-ISAPI","1");
        afterRequest.a("X-Hztimestmps", timestamp);
        afterRequest.a("Authorization", accessToken);
        afterRequest.a("X-Signingkey",sign);
        return chain.e(afterRequest.b());
    }
}
