/*
 * Sends a user id and login token to the server and reports a Boolean result through the caller's
 * callback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginTokenRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public LoginTokenRequest(Context context) {
        super(context);
    }

    public Call checkLoginToken(String uid, String loginToken, Callback<Result<Boolean>> callback) {
        Map<String, String> params = new HashMap<>();

        params.put("uid", uid);
        params.put("loginToken", loginToken);

        // The map goes through ApiService.logout. The Call is enqueued and returned so the caller
        // can cancel it.
        Call<Result<Boolean>> call = apiService.logout(params);
        call.enqueue(callback);

        return call;
    }
}
