/*
 * Lazily builds one shared Retrofit service for the app's HTTP API and gives the same instance to
 * every caller. The OkHttp client behind it adds common headers to each request and then logs it.
 * Responses are parsed from JSON with Gson and returned as RxJava 2 Observables.
 */
package com.gardetec.creditassistant.api;

import com.orhanobut.logger.Logger;

import com.gardetec.creditassistant.config.SessionConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// api调用管理客户端
public class ApiClient {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built service, not a
     * partly constructed one.
     */
    private static volatile ApiService service;

    private final static Object lock = new Object();

    public static ApiService getService() {
        if (service == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have built the service
                // while this one was waiting.
                if (service == null) {
                    // 构建retrofit请求客户端
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("api.baseUrl", "https://service.example/api/v1/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(buildOkHttpClient())
                            .build();
                    service = retrofit.create(ApiService.class);
                }
            }
        }
        return service;
    }

    private static OkHttpClient buildOkHttpClient() {
        // 构建okHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 统一增加头
        Interceptor headerInterceptor = chain -> chain.proceed(chain.request().newBuilder().header("token", SessionConfig.token)
                .header("os", "android")
                .header("version", "1.1.0")
                .header("channel", "wandoujia")
                .build());

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> Logger.d(message));
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The header interceptor is added first, so the logger sees the request with its headers.
        // The lambda reads SessionConfig.token on every request, so a token set after the client
        // is built is still sent.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(logInterceptor);

        return builder.build();
    }
}
