package com.gardetec.creditassistant.api;

import b.u;
import b.x;

import com.gardetec.creditassistant.config.SessionConfig;

import d.a.a.h;
import d.n;

// api调用管理客户端
public class ApiClient {

    private static ApiService service;

    private final static Object lock = new Object();

    public static ApiService getService() {
        if (service == null) {
            synchronized (lock) {
                if (service == null) {
                    // 构建retrofit请求客户端
                    n retrofit = new n.a_2()
                            .a("https://service.example/api/v1/")
                            .a(d.b.a.a_2.a())
                            .a(h.a())
                            .a(buildOkHttpClient())
                            .a();
                    service = retrofit.a(ApiService.class);
                }
            }
        }
        return service;
    }

    private static x buildOkHttpClient() {
        // 构建okHttpClient
        x.a_2 builder = new x.a_2();
        // 统一增加头
        u headerInterceptor = chain -> chain.a(chain.a().e().a("token", SessionConfig.token)
                .a("os", "android")
                .a("version", "1.1.0")
                .a("channel", "wandoujia")
                .a());

        b.b.a_2 logInterceptor = new b.b.a_2(message -> com.b.a.e.a(message, new Object[0]));
        logInterceptor.a(b.b.a_2.a_3.BASIC);
        builder.a(headerInterceptor);
        builder.a(logInterceptor);

        return builder.a();
    }
}
