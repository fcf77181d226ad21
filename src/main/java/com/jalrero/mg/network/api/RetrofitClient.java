/*
 * Builds and caches Retrofit ApiService instances and supplies RxJava transformers for them.
 * getApiService lazily creates a shared default service whose signing interceptor has no extra
 * parameters. getServiceWithParams rebuilds a second service when given a different map and pushes
 * that map into the latest interceptor. Both transformers run the request on the io scheduler,
 * deliver on the Android main thread, and turn a response with false status and result into an
 * ApiException. ensureInitialized first fetches token and sk through getInit when either is empty.
 */
package com.jalrero.mg.network.api;

import android.text.TextUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.base.BaseHttpResult;
import com.jalrero.mg.mvp.network.bean.init.InitDataBean;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.interceptor.SortedParamSignInterceptor;
import com.jalrero.mg.nets.error.ApiErrorMapper;
import com.jalrero.mg.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.SortedMap;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    /**
     * 15,000 ms, used as both the connect and the read timeout of every client built here.
     */
    private static final long TIMEOUT_MILLIS = 15_000L;
    private static final String DATE_PATTERN = "yyyy-MM-dd hh:mm:ss";
    /**
     * Built once by getApiService and cleared by resetService. Because it is static, every
     * RetrofitClient instance shares it.
     */
    private static volatile ApiService apiService;
    /**
     * create a cached service client
     */
    private static volatile ApiService paramApiService;
    /**
     * used to check if client changed.
     */
    private SortedMap<String, String> cachedSortParams;


    /**
     * create gson converter
     */
    private static Gson createGson() {
        // Dates use a 24-hour pattern, and serializeNulls makes serialization through this Gson
        // write null fields instead of omitting them.
        return new GsonBuilder()
                // 设置 自定义日期转换
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                // 输出 null 字段
                .serializeNulls()
                // 构建
                .create();
    }

    /**
     * Holds the interceptor of the most recently built client and is overwritten on each
     * createClient call. getServiceWithParams sets extra parameters on it.
     */
    private static SortedParamSignInterceptor signInterceptor;

    /**
     * The interceptor of the default service client.
     */
    private static SortedParamSignInterceptor apiSignInterceptor;

    /**
     * Create okhttp client,set cacheable and timeout
     */
    private static OkHttpClient createClient(boolean isSignBusinessParam, SortedMap<String, String> sortParams) {
        // Each call replaces the static signInterceptor. A caller that needs this client's
        // interceptor must read it right after building, as getApiService does.
        signInterceptor = new SortedParamSignInterceptor(isSignBusinessParam, sortParams);

        // A connect or read wait longer than the timeout surfaces as SocketTimeoutException, which
        // BaseObserver maps to NETWORK_ERROR.
        return new OkHttpClient.Builder()
                // 添加请求体签名拦截器
                .addInterceptor(signInterceptor)
                // 允许重连
                .retryOnConnectionFailure(true)
                // 设置 请求超时（单位：毫秒）
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // 设置 读取超时（单位：毫秒）
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // 创建
                .build();
    }


    private <T extends BaseHttpResult> Observable<T> wrapResult(final T t) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // A response counts as success when either status or result is true; it is emitted
                // and then completed. Otherwise the stream errors with an ApiException carrying
                // the server's code and message.
                if (t.status || t.result) {
                    if (!e.isDisposed()) {
                        e.onNext(t);
                    }
                } else {
                    if (!e.isDisposed()) {
                        if (t != null) {
                            e.onError(new ApiException(t.error_code, t.error_msg));
                        } else {
                            e.onError(new ApiException(ApiException.ErrorCodes.SERVER_BUSY, ApiException.ErrorMessages.SERVER_BUSY_MSG));
                        }
                    }
                }
                // After onError the emitter reports itself disposed, so completion is signalled
                // only on the success path.
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        });
    }


    public static ApiService getApiService() {
        if (apiService == null) {
            // The base URL is read once, at build time. A later base URL change takes effect only
            // after resetService clears this instance.
            apiService = new Retrofit.Builder()
                    .baseUrl(SpHelper.getInstance().getBaseUrl() + ApiConstants.API_PREFIX)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createClient(true, null))
                    .build()
                    .create(ApiService.class);
            // Captures this client's interceptor immediately, before another createClient call can
            // replace the static signInterceptor.
            apiSignInterceptor = signInterceptor;
        }

        // This clears the extra parameters on the default client's interceptor only.
        if (apiSignInterceptor != null) {
            apiSignInterceptor.setExtSortedParamsMap(null);
        }
        return apiService;
    }

    protected <T extends BaseHttpResult> ObservableTransformer<T, T> responseTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs the HTTP call on the io scheduler. observeOn makes wrapResult
                // and the downstream observer run on the Android main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<T, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(T t) throws Exception {
                                return wrapResult(t);
                            }
                        });
            }
        };
    }

    protected RequestBody createJsonBody(String str) {
        // No charset is given, so OkHttp encodes the string as UTF-8 and adds that charset to the
        // content type.
        return RequestBody.create(MediaType.parse("application/json"), str);
    }

    protected ApiService getServiceWithParams(SortedMap<String, String> sortedParams) {
        // The map is compared by reference. A new map with equal contents still rebuilds the
        // service, while mutating the cached map in place does not.
        if (paramApiService == null || cachedSortParams != sortedParams) {
            paramApiService = new Retrofit.Builder()
                    .baseUrl(SpHelper.getInstance().getBaseUrl() + ApiConstants.API_PREFIX)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createClient(true, sortedParams))
                    .build()
                    .create(ApiService.class);
            cachedSortParams = sortedParams;
        }
        // Runs on every call, so the latest interceptor receives sortedParams even when the cached
        // service is reused.
        if (signInterceptor != null) {
            signInterceptor.setExtSortedParamsMap(sortedParams);
        }
        return paramApiService;
    }


    public <T extends BaseHttpResult> ObservableTransformer<T, T> observableTransformer() {
        // Upstream transport and parse errors go through ApiErrorMapper.toApiError. Because
        // flatMap comes after that step, an ApiException raised by ResponseFunction reaches the
        // observer without being mapped.
        return (Observable<T> upstream) -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorFunction<>())
                .flatMap(new ResponseFunction<>());
    }

    public void resetService() {
        // Only the default service is cleared, so the next getApiService call rebuilds it using
        // the current base URL.
        apiService = null;
    }

    /**
     * 保证 initialized
     *
     * @param request
     * @param <T>
     * @return
     */
    protected <T extends BaseHttpResult> Observable<T> ensureInitialized(final Observable request) {
        // When token and sk are both set, the request is returned untouched. Otherwise an init
        // call runs first.
        String token = MegouApplication.getToken();
        String sk = MegouApplication.getSk();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(sk)) {
            return RetrofitClient.getApiService().getInit().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<InitDataBean, Observable<T>>() {
                        @Override
                        public Observable<T> apply(InitDataBean dataBean) throws Exception {
                            if (dataBean != null) {
                                // Rechecks under the class lock, so when several requests each
                                // fetched init, only the first to arrive stores its token and sk.
                                synchronized (RetrofitClient.class) {
                                    String token = MegouApplication.getToken();
                                    String sk = MegouApplication.getSk();
                                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(sk)) {
                                        ApiInitBean bean = new ApiInitBean();
                                        bean.setSk(dataBean.sk);
                                        bean.setToken(dataBean.token);
                                        MegouApplication.setInitBean(bean);
                                    }
                                }
                            }
                            // Returning the request as the inner Observable makes flatMap
                            // subscribe to it only after init has answered. A null dataBean still
                            // lets the request run.
                            return request;
                        }
                    });
        } else {
            return request;
        }
    }

    /**
     * map the error to ApiError
     *
     * @param <T>
     */
    private static class ErrorFunction<T extends BaseHttpResult> implements Function<Throwable,
            ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Throwable throwable) throws Exception {
            // Replaces any upstream error with a new error holding whatever
            // ApiErrorMapper.toApiError returns for it.
            return Observable.error(ApiErrorMapper.toApiError(throwable));
        }
    }

    /**
     * map http result
     *
     * @param <T>
     */
    private static class ResponseFunction<T extends BaseHttpResult> implements Function<T,
            ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(T response) throws Exception {
            if (!response.status && !response.result) {
                // The server's code is kept as text, as in wrapResult, so codes such as
                // "SGIN_ERROR" reach BaseObserver as sent.
                return Observable.error(new ApiException(response.error_code,
                        response.error_msg));
            }
            // For example, status=false with result=true still passes through as a single item.
            return Observable.just(response);
        }
    }
}
