/*
 * Builds and caches the OkHttp client and the Retrofit instance used to create service interfaces.
 * Static fields hold one shared OkHttpClient and one Retrofit; whichever retrofit method runs
 * first creates them, and later calls reuse them until destroy clears them. The variants that take
 * a base URL or a client build a separate Retrofit when the cached one does not match, and store
 * it only if none was cached. post uses this cached setup to upload a log map, with io and
 * main-thread schedulers applied.
 */
package com.base.library.retrofit;

import android.content.Context;
import android.util.Log;

import com.base.library.retrofit.factory.BetterGsonConverterFactory;
import com.base.library.retrofit.observer.NetErrorLogObserver;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import unnamed.ApiConfig;
import unnamed.LogApi;
import okio.Buffer;
import okhttp3.Interceptor;
import unnamed.LogUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能描述：网络请求的封装
 */

public class RetrofitClient<T> {


    private static final String INTENT_TAG = "intent";
    private static final String TAG = "dandy";
    /**
     * Connect, read and write timeouts, in seconds.
     */
    private static final int TIME_OUT = 15;

    public static Retrofit retrofit;
    private static RetrofitClient mInstance;
    private static OkHttpClient okHttpClient;

    /**
     * Returns "" for a null body, the literal "did not work" if writing fails, and otherwise the
     * bytes decoded as UTF-8 whatever charset the body declares.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Logs and returns ApiConfig.baseUrl as it is at the moment Retrofit is built.
     */
    private String getBaseUrl() {
        LogUtil.info(TAG, "base url " + ApiConfig.baseUrl);
        return ApiConfig.baseUrl;

    }

    private RetrofitClient() {

    }

    public static RetrofitClient newInstance(Context context) {
        if (mInstance == null) {
            synchronized (RetrofitClient.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitClient();
                }
            }
        }
        return mInstance;
    }


    /**
     * Also clears the static client and Retrofit, so the next retrofit call rebuilds them and
     * reads the current ApiConfig.baseUrl.
     */
    public void destroy() {
        mInstance = null;
        okHttpClient = null;
        retrofit = null;
    }

    /**
     * Builds a new client on every call. Interceptors run in the order they are added: the
     * BODY-level logger sees the original request; the next interceptor rebuilds every request as
     * a POST with a form-urlencoded body from bodyToString, so a GET goes out as a POST with an
     * empty body; then User-Agent is replaced with "android"; the last one passes the request
     * through unchanged.
     */
    public OkHttpClient getOkHttpClient() {

        return new OkHttpClient.Builder()
                .eventListenerFactory(OkHttpListener.get())
                .addInterceptor(new OkHttpInterceptor())
                .addInterceptor((new HttpLoggingInterceptor(s -> {
                    Log.i(INTENT_TAG + "1", s);
                })).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    request = request
                            .newBuilder()
                            .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                                    bodyToString(request.body())))
                            .build();

                    return chain.proceed(request);
                })
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)//设置写入超时时间

                .addInterceptor(chain -> {
                    Request request = chain.request()
                            .newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", "android")
                            .build();
                    return chain.proceed(request);
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .build();
    }

    /**
     * The first call fixes okHttpClient and retrofit; ApiConfig.baseUrl is read only at that
     * point, so a later change to it takes effect only after destroy.
     */
    public T retrofit(Class<T> tClass) {
        if (okHttpClient == null) {
            okHttpClient = getOkHttpClient();
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(BetterGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(tClass);
    }

    /**
     * Uses the same static fields as retrofit(Class), so whichever runs first decides the client;
     * called after retrofit(Class), it reuses the client from getOkHttpClient. Its own interceptor
     * keeps the original method and re-encodes only requests that have a body.
     */
    public T retrofitByLog(Class<T> tClass) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(
                            (new HttpLoggingInterceptor(s -> Log.e(INTENT_TAG, s)))
                                    .setLevel(HttpLoggingInterceptor.Level.BODY))
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        if (request.body() != null) {
                            request = request
                                    .newBuilder()
                                    .method(request.method(), RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                                            bodyToString(request.body())))
                                    .build();
                        }

                        return chain.proceed(request);
                    })
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)//设置写入超时时间
                    .build();
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(BetterGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(tClass);
    }

    /**
     * 访问的url和之前的不是一个地址
     */
    public T retrofit(Class<T> tClass, String baseUrl) {
        if (okHttpClient == null) {
            okHttpClient = getOkHttpClient();
        }
        Retrofit target = retrofit;
        // A base URL that differs from the cached one builds a new Retrofit on every call; that
        // instance becomes the cached one only if none exists yet.
        if (target == null || !target.baseUrl().toString().equals(baseUrl)) {
            target = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(BetterGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            if (retrofit == null) {
                retrofit = target;
            }
        }
        return target.create(tClass);
    }

    public T retrofit(Class<T> tClass, OkHttpClient okHttpClient) {
        Retrofit target = retrofit;
        // Matches by identity: the cached Retrofit is reused only when its call factory is this
        // same client instance.
        if (target == null || target.callFactory() != okHttpClient) {
            target = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(BetterGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            if (retrofit == null) {
                retrofit = target;
            }
        }
        return target.create(tClass);
    }

    /**
     * 上报一条日志（错误日志、网络日志）
     */
    public void post(Map<String, String> params, NetErrorLogObserver observer) {
        // The cast through Class<T> lets the shared generic instance create LogApi.LogService
        // whatever T is; the call uses the cached client and Retrofit and creates them if needed.
        LogApi.LogService service = (LogApi.LogService) retrofit((Class<T>) LogApi.LogService.class);
        service.uploadLog(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(observer);
    }

}
