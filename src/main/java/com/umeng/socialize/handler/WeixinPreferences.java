/*
 * Caches an open id, a union id, and access and refresh tokens with their expiry times in memory,
 * and mirrors them to a named SharedPreferences file. The constructor loads the stored values.
 * setBundle replaces them from an auth result and commits at once. The getters and availability
 * checks read only the in-memory fields. Expiry fields hold absolute wall-clock times in
 * milliseconds, so the checks compare them with System.currentTimeMillis().
 */
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class WeixinPreferences {
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_AT = "expires_in";
    private static final String KEY_EXPIRES_IN = "expires_in";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_RT_EXPIRES_IN = "rt_expires_in";
    private static final String KEY_UNIONID = "unionid";

    private String openid;
    private String accesstoken;
    /**
     * Absolute expiry in ms, written by setBundle from the same bundle value as accessTokenTTL.
     */
    private long expiresIn;

    // Absolute expiry time (ms) used to check whether the access token is still valid
    private long accessTokenTTL;
    private SharedPreferences prefs = null;
    /**
     * Absolute refresh-token expiry in ms; it stays 0 when never set, which makes
     * isRefreshTokenAvailable false.
     */
    private long refreshTokenExpiresIn;
    private String refreshToken;

    private String unionid;

    public WeixinPreferences(Context context, String str) {
        // Mode 0 is Context.MODE_PRIVATE. Missing keys load as null or 0, so a fresh file yields
        // no available tokens.
        this.prefs = context.getSharedPreferences(str, 0);
        this.openid = this.prefs.getString("openid", null);
        this.unionid = this.prefs.getString("unionid", null);
        this.accesstoken = this.prefs.getString("access_token", null);
        // expiresIn and accessTokenTTL both load from "expires_in", so after a reload they hold
        // the same value.
        this.expiresIn = this.prefs.getLong("expires_in", 0);
        this.refreshToken = this.prefs.getString("refresh_token", null);
        this.refreshTokenExpiresIn = this.prefs.getLong("rt_expires_in", 0);
        this.accessTokenTTL = this.prefs.getLong("expires_in", 0);
    }

    // Expiry values arrive in seconds and are stored as absolute times in milliseconds
    public WeixinPreferences setBundle(Bundle bundle) {
        // Ids and tokens are overwritten even when the bundle lacks them, becoming null. Expiry
        // fields keep their old values when their string is empty or missing.
        this.openid = bundle.getString("openid");
        this.unionid = bundle.getString("unionid");
        this.accesstoken = bundle.getString("access_token");
        this.refreshToken = bundle.getString("refresh_token");
        String string = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(string)) {
            // Example: "7200" read at time T gives T + 7,200,000 ms. A non-numeric string makes
            // Long.valueOf throw NumberFormatException.
            this.accessTokenTTL = (Long.valueOf(string).longValue() * 1000) + System.currentTimeMillis();
        }
        string = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(string)) {
            this.expiresIn = (Long.valueOf(string).longValue() * 1000) + System.currentTimeMillis();
        }
        string = bundle.getString("rt_expires_in");
        if (!TextUtils.isEmpty(string)) {
            this.refreshTokenExpiresIn = (Long.valueOf(string).longValue() * 1000) + System.currentTimeMillis();
        }
        commit();
        return this;
    }

    public String getOpenId() {
        return this.openid;
    }

    public String getUnionId() {
        return this.unionid;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public Map<String, String> getMap() {
        Map<String, String> ret = new HashMap();
        ret.put("access_token", this.accesstoken);
        ret.put("openid", this.openid);
        ret.put("unionid", this.unionid);
        ret.put("refresh_token", this.refreshToken);
        // This is the absolute millisecond timestamp, not the seconds value that came in the
        // bundle.
        ret.put("expires_in", String.valueOf(this.expiresIn));
        return ret;
    }

    public boolean isAccessTokenAvailable() {
        // False when the token is empty or the expiry is 0 or already past. Example: with a TTL of
        // T+1000 the check is true until 1 s after T.
        boolean z = !TextUtils.isEmpty(this.accesstoken) && this.accessTokenTTL - System.currentTimeMillis() > 0;
        return z;
    }

    public String getAccessToken() {
        return this.accesstoken;
    }

    public long getExpiresIn() {
        return this.expiresIn;
    }

    public boolean isRefreshTokenAvailable() {
        boolean z = !TextUtils.isEmpty(this.refreshToken) && this.refreshTokenExpiresIn - System.currentTimeMillis() > 0;
        // Logs the empty check and the raw refresh expiry on every call, then returns the result
        // computed above.
        Log.d("WeixinPreferences", "timetree isNull=" + TextUtils.isEmpty(this.refreshToken) + "   mRefreshTokenTTL=" + this.refreshTokenExpiresIn);
        return z;
    }

    public boolean isAuthValid() {
        // Checks only that an access token is present, without looking at its expiry.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public void delete() {
        // Only the file is cleared; the in-memory fields keep their values until they are
        // replaced.
        this.prefs.edit().clear().commit();
    }

    public void commit() {
        // expiresIn and accessTokenTTL are both put under "expires_in". The later put wins, so the
        // stored value is accessTokenTTL.
        this.prefs.edit().putString("openid", this.openid).putString("unionid", this.unionid).putString("access_token", this.accesstoken).putLong("expires_in", this.expiresIn).putString("refresh_token", this.refreshToken).putLong("rt_expires_in", this.refreshTokenExpiresIn).putLong("expires_in", this.accessTokenTTL).commit();
    }
}
