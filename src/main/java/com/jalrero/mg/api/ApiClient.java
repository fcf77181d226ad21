/*
 * Builds and caches the Retrofit ApiService used by this package, and supplies the Rx plumbing
 * around its calls. getApiService assembles a Retrofit from a Gson converter, the RxJava2 adapter,
 * an OkHttp client chosen by buildOkHttpClient, and the base URL held by SpHelper plus API_PREFIX.
 * Callers pipe responses through applySchedulers. It runs the request on the io scheduler,
 * switches to the main thread, and lets checkResult turn unsuccessful beans into ApiException
 * errors. While the app's sign key or token is empty, ensureInitialized puts a getSysInfo call in
 * front of a request and hands the request on through InitBeanFunction.
 */
package com.jalrero.mg.api;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.interceptor.SortedParamSignInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import com.jalrero.mg.nets.converter.GsonConverterFactory;

import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

/**
 * 管理API服务和相关配置的类。
 * 该类负责创建Retrofit和OkHttpClient实例，
 * 并提供通用的观察者转换和请求体构建方法。
 */
class ApiClient {

    /**
     * Fifteen seconds, applied to both the connect and the read timeout of each client built here.
     */
    private static final long TIMEOUT_MS = 15000;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private ApiService apiService = null;

    /**
     * The extra sign parameters the current apiService was built with. getApiService compares this
     * by reference, not by content, to decide whether to rebuild.
     */
    private SortedMap<String, String> extraSignParams;


    // 验证响应
    private <T extends ApiBeanAbstact> Observable<T> checkResult(final T bean) {
        // Emits the bean and completes when either isStatus or isResult is true. Otherwise it
        // signals an ApiException built from the bean's own error code and message. After onError
        // an RxJava2 create emitter reports itself disposed, so the trailing onComplete is skipped
        // on the failure path.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                if (bean.isStatus() || bean.isResult()) {
                    if (!e.isDisposed()) {
                        e.onNext(bean);
                    }
                } else {
                    if (!e.isDisposed()) {
                        if (bean != null) {
                            e.onError(new ApiException(bean.getError_code(), bean.getError_msg()));
                        } else {
                            e.onError(new ApiException(ApiException.ApiErrorCodes.SERVER_ERROR_CODE, ApiException.ApiErrorMessages.DEFAULT_ERROR_MESSAGE));
                        }
                    }
                }
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        });
    }

    //构建json解析工具
    private Gson buildGson() {
        // Dates are read and written in the DATE_FORMAT pattern, and serializeNulls makes request
        // bodies keep fields whose value is null.
        return new GsonBuilder().setDateFormat(DATE_FORMAT).serializeNulls().create();
    }

    //构建client
    private OkHttpClient buildOkHttpClient(SortedMap<String, String> extSortedParamsMap) {
        // A non-empty map gets a fresh client on every call, signing with those extra parameters
        // and with connection retries off. This client is not stored, so it never replaces the
        // shared default one.
        if (extSortedParamsMap != null && extSortedParamsMap.size() != 0){
            return new OkHttpClient.Builder()
                    .addInterceptor(new SortedParamSignInterceptor(true, extSortedParamsMap))
                    .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        // The default client (plain sign interceptor, retries on) is built once. It is reused for
        // every later call without extra parameters, including after reset().
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new SortedParamSignInterceptor())
                    .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return okHttpClient;
    }

    private OkHttpClient okHttpClient;


    //构建Retrofit 主要配置 client json期望的类 以及当前基本路径
    ApiService getApiService() {
        return getApiService(null);
    }

    ApiService getApiService(SortedMap<String, String> extSortedParamsMap) {
        // Rebuilds when nothing is cached or the map differs from the one last used. For example,
        // getApiService() twice builds once. getApiService(m) then getApiService() builds twice,
        // since m and null differ. Passing the same map object again reuses the service.
        if (apiService == null || extraSignParams != extSortedParamsMap) {
            extraSignParams = extSortedParamsMap;
            apiService = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.fromGson(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(buildOkHttpClient(extSortedParamsMap))
                    .baseUrl(SpHelper.getInstance().getBaseUrl() + ApiConstants.API_PREFIX)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }


    /**
     * Only the service is dropped. The next getApiService builds a new Retrofit and so re-reads
     * the base URL from SpHelper, while the cached default OkHttpClient is kept.
     */
    public void reset() {
        apiService = null;
    }

    /**
     * 应用调度
     */
    <T extends ApiBeanAbstact> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn places the HTTP call on the io scheduler. observeOn comes before
                // flatMap, so checkResult and the subscriber both run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T t) throws Exception {
                                return checkResult(t);
                            }
                        });
            }
        };
    }

    /**
     * 创建JSON请求体
     */
    RequestBody buildJsonBody(String jsonBody) {
        return RequestBody.create(MediaType.parse("application/json"), jsonBody);
    }

    /**
     * 确保初始化
     */
    <T extends ApiBeanAbstact> Observable<T> ensureInitialized(final Observable performer) {
        // Either key being null or empty counts as not yet initialized.
        String sign_key = MegouApplication.getSk();
        String sec_key = MegouApplication.getToken();
        if (TextUtils.isEmpty(sign_key) || TextUtils.isEmpty(sec_key)) {
            // getSysInfo runs first, and InitBeanFunction stores its result and returns performer.
            // flatMap then subscribes to performer, so the real request starts only after the init
            // response arrives.
            return getApiService().getSysInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new InitBeanFunction(performer));
        }
        return performer;
    }

}
