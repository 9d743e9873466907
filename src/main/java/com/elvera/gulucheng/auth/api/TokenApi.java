/*
 * Sends a stored uid and login token to the server for checking and clears the local session on
 * logout. verifyToken reports a Result<Boolean> through the callback and returns the Call, while
 * logout is purely local.
 */
package com.elvera.gulucheng.auth.api;

import android.content.Context;

import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class TokenApi extends BaseService {

    ApiService api;

    public TokenApi(Context context) {
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 校验登录令牌
     */
    public Call verifyToken(String uid, String loginToken, Callback<Result<Boolean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("loginToken",loginToken);
        // The uid and loginToken pair goes through ApiService.logout, and the response is read as
        // Result<Boolean>.
        Call<Result<Boolean>> call = api.logout(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 登出
     */
    public void logout() {
        // No request is made here; only the session held by SessionManager is cleared.
        SessionManager.getInstance().clearSession();
    }
}
