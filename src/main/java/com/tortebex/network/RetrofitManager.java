/*
 * Builds the single ApiService instance used across the app: an OkHttpClient with timeouts and two
 * interceptors, wrapped in Retrofit with Gson parsing and RxJava2 Observable results.
 * getApiService creates it on first use and returns the same instance afterwards.
 */
package com.tortebex.network;

import com.tortebex.common.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述： retrofit管理类<p>
 */
public class RetrofitManager {

    private static final String TAG = "RetrofitManager";

    private static volatile ApiService mApiService;

    /**
     * 获取ApiService
     *
     * @return
     */
    public static ApiService getApiService() {
        // Double-checked lazy init; the field is volatile, so no thread sees a partly built
        // instance.
        if (mApiService == null) {
            synchronized (RetrofitManager.class) {
                if (mApiService == null) {
                    mApiService = new RetrofitManager().createApiService();
                }
            }
        }
        return mApiService;
    }

    /**
     * 创建ApiService
     */
    public ApiService createApiService() {
        // This method is public and uncached: calling it directly builds a new client and service
        // each time, separate from the shared one.
        return initRetrofit(initOkHttp()).create(ApiService.class);
    }

    /**
     * 初始化Retrofit
     */
    private Retrofit initRetrofit(OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in a slash, and the endpoint paths
        // in ApiService resolve against it.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(Constant.baseUrl)
                //支持RxJava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 初始化OkHttpClient
     */
    private OkHttpClient initOkHttp() {
        // A read timeout surfaces as SocketTimeoutException, which BaseObserver reports as code
        // 408.
        return new OkHttpClient()
                .newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)   //5s读超时
                .connectTimeout(20, TimeUnit.SECONDS)//连接超时
                .writeTimeout(5, TimeUnit.SECONDS)
                //设置统一的请求header,这个是拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This interceptor runs before LogInterceptor because application
                        // interceptors run in the order they are added, so the logged request
                        // already carries this header.
                        Request request = chain.request()
                                .newBuilder()
                                //设置Accept参数的值application/json,只能接收json格式的返回值
                                .addHeader("accept", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                // 添加Log拦截器
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true) //连接失败时重试
                .build();
    }

}
