package com.elvera.gulucheng.network;

import android.os.Handler;
import android.os.Looper;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitProvider {

    private static Retrofit retrofit;

    /**
     * Built once; the base URL is the base_url string resource, read through the application.
     * Callbacks run on the main thread, as Retrofit does by default on Android.
     */
    public static Retrofit getRetrofit() {
        if (null == retrofit) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new SessionInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
