package com.elvera.gulucheng.api;

import a.ad;
import a.al;
import a.ar;

import android.text.TextUtils;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.PrefsUtil;

import java.io.IOException;

/**
 * Adds the current session id to every request, falling back to the stored one.
 */
final class SessionInterceptor implements ad {
    @Override
    public ar a(ad.a_2 chain) throws IOException {
        al oldRequest = chain.a();
        String sessionId = MyApplication.sessionId;
        if (TextUtils.isEmpty(sessionId))
            sessionId = PrefsUtil.getString(MyApplication.getInstance(), "sessionId", "");

        al newRequest = oldRequest.e()
                .a("XP-API-SESSION", sessionId)
                .a();
        return chain.a(newRequest);
    }
}
