/*
 * Logs each request, the time its response took, and the response headers and body at error level
 * under the tag okhttp.
 */
package com.tortebex.network;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截器，输出请求和响应的log
 */
public class LogInterceptor implements Interceptor {

    private String TAG = "okhttp";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //可以设置请求部分
        Request request = chain.request();
        Log.e(TAG, "request:" + request.toString());
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        // The nanosecond gap is printed in milliseconds with one decimal, so 12,345,678 ns shows
        // as 12.3ms, with the decimal separator set by the device locale.
        long t2 = System.nanoTime();
        //可以设置响应部分
        Log.e(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        MediaType mediaType = response.body().contentType();
        // string() reads the whole body into memory and consumes it, so a fresh body is rebuilt
        // from the same text and media type for Retrofit to parse.
        String content = response.body().string();
        Log.e(TAG, "response body:" + content);
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
