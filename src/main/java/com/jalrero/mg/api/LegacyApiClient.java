/*
 * Deprecated static counterpart of ApiClient. It builds a new Retrofit ApiService and OkHttp
 * client on every getApiService or createApiService call and stores each in static fields. Its
 * clients add a logging interceptor after the sign interceptor and never retry on connection
 * failure. applySchedulers runs calls on the io scheduler, moves to the main thread, and passes
 * each bean through toObservable, which accepts only beans whose isStatus is true. While the token
 * or sign key is empty, ensureInitialized fetches system info before a request and stores the
 * returned bean without re-checking.
 */
package com.jalrero.mg.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.interceptor.LoggingInterceptorFactory;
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

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 管理API服务和相关配置的类。
 * 该类负责创建Retrofit和OkHttpClient实例，
 * 并提供通用的观察者转换和请求体构建方法。
 */
@Deprecated
public class LegacyApiClient {

    private static final long TIMEOUT_MS = 15000;
    /**
     * Overwritten by each createApiService call, which returns the new instance rather than a
     * cached one.
     */
    private static ApiService apiService;
    /**
     * Assigned anew each time buildOkHttpClient runs.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Log tag used by toObservable when a response reports failure.
     */
    private String className = LegacyApiClient.class.getSimpleName();

    @NonNull
    private static Gson buildGson() {
        // Same date pattern and null handling as ApiClient's Gson, built again for each service.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
    }

    private <T extends ApiBeanAbstact> Observable<T> toObservable(final T bean) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // Unlike ApiClient.checkResult, only isStatus counts as success, so a bean with
                // isResult true but isStatus false becomes an ApiException.
                if (bean.isStatus()) {
                    if (!e.isDisposed()) {
                        e.onNext(bean);
                    }
                } else {
                    if (!e.isDisposed()) {
                        if (bean != null) {
                            Log.d(className, "subscribe: " + bean.getError_code() + ", " + bean.getError_msg());
                        }
                        // The error carries the bean's code and message; if either is null, the
                        // ApiException constructor swaps in the default system code and message.
                        e.onError(new ApiException(bean.getError_code(), bean.getError_msg()));
                    }
                }
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        });
    }

    @NonNull
    private static OkHttpClient buildOkHttpClient(boolean mIsSignOrgin, TreeMap<String, String> mExtSignParams) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false);

        // 签名拦截器
        if (mExtSignParams == null) {
            // Without extra parameters the default sign interceptor is used, and mIsSignOrgin has
            // no effect.
            clientBuilder.addInterceptor(new SortedParamSignInterceptor());
        } else {
            clientBuilder.addInterceptor(new SortedParamSignInterceptor(mIsSignOrgin, mExtSignParams));
        }

        // 添加日志拦截器
        clientBuilder.addInterceptor(LoggingInterceptorFactory.createLoggingInterceptor());

        // The logging interceptor is added after signing, so it sees the request as the sign
        // interceptor passes it on. The built client also replaces the static okHttpClient.
        return okHttpClient = clientBuilder.build();
    }

    protected static ApiService getApiService() {
        return getApiService(null);
    }

    /**
     * Always signs with mIsSignOrgin true; createApiService is the entry that lets a caller choose
     * it.
     */
    protected static ApiService getApiService(TreeMap<String, String> mExtSignParams) {
        return createApiService(true, mExtSignParams);
    }

    protected static ApiService createApiService(boolean mIsSignOrgin, TreeMap<String, String> mExtSignParams) {

        // Every call re-reads the base URL from SpHelper. API_PREFIX ends in "/", which Retrofit
        // requires of a base URL.
        return apiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.fromGson(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(SpHelper.getInstance().getBaseUrl() + ApiConstants.API_PREFIX)
                .client(buildOkHttpClient(mIsSignOrgin, mExtSignParams))
                .build()
                .create(ApiService.class);
    }

    /**
     * 应用调度
     */
    protected <T extends ApiBeanAbstact> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // observeOn precedes flatMap, so toObservable and the subscriber run on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T t) throws Exception {
                                return toObservable(t);
                            }
                        });
            }
        };
    }

    /**
     * 创建JSON请求体
     *
     * @param jsonBody JSON字符串
     */
    protected RequestBody buildJsonBody(String jsonBody) {
        return RequestBody.create(MediaType.parse("application/json"), jsonBody);
    }

    protected <T extends ApiBeanAbstact> Observable<T> ensureInitialized(final Observable performer) {
        String sec_key = MegouApplication.getToken();
        String sign_key = MegouApplication.getSk();
        // Initialization is skipped only when both keys are non-empty.
        if (sec_key.length() > 0 && sign_key.length() > 0) {
            return performer;
        } else {
            return getApiService().getSysInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(
                            new Function<ApiInitBean, ObservableSource<T>>() {
                                @Override
                                public ObservableSource<T> apply(ApiInitBean apiInitBean) throws Exception {
                                    if (apiInitBean != null) {
                                        // Stored whenever non-null, with no lock and no re-check,
                                        // unlike InitBeanFunction.
                                        MegouApplication.setInitBean(apiInitBean);
                                    }
                                    // Returning performer makes flatMap subscribe to the real
                                    // request only after the init response arrives.
                                    return performer;
                                }
                            }
                    );
        }
    }

}
