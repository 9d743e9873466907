package com.elvera.gulucheng.api;

import a.ag;

import c.v;

import java.util.concurrent.TimeUnit;

public abstract class RetrofitClient {
    private static ag okHttpClient;

    private static v retrofit;

    public static v getRetrofit() {
        if (null == retrofit) {
            a.b.a_2 loggingInterceptor = new a.b.a_2();
            // Request bodies carry passwords and headers carry the session id, so nothing is logged.
            loggingInterceptor.a(a.b.a_2.a_3.NONE);
            okHttpClient = new ag.a_2()
                    .a(true)
                    .a(30L, TimeUnit.SECONDS)
                    .b(30L, TimeUnit.SECONDS)
                    .a(loggingInterceptor)
                    .b(new SessionInterceptor())
                    .a();

            retrofit = new v.a_2()
                    .a("http://api.example:8080")
                    .a(okHttpClient)
                    .a(c.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }
}
