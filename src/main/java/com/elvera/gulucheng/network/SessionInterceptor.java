/*
 * Attached to OkHttp requests as an interceptor, it reads the saved session id from preferences on
 * each call and sends the request on with that id in the XP-API-SESSION header.
 */
package com.elvera.gulucheng.network;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.common.utils.PrefUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored session id to every request.
 */
final class SessionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String sessionId = PrefUtils.getString(MyApplication.getInstance(), "sessionId", "");

        // header() replaces any XP-API-SESSION value already present instead of adding a second
        // one.
        Request newRequest = oldRequest.newBuilder()
                .header("XP-API-SESSION", sessionId)
                .build();
        return chain.proceed(newRequest);
    }
}
