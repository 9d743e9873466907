/*
 * Builds the profile lookup request. fetchUsers sends the logged-in user's id and login token from
 * MyApplication.userInfo together with the comma-separated IM names. It then enqueues the Retrofit
 * call with the caller's callback and returns the call to the caller.
 */
package com.elvera.gulucheng.IM.login;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class UserModel extends BaseService {

    ApiService userApi;

    public UserModel(Context context) {
        super(context);
        // Each model creates its own API instance from the shared Retrofit provider.
        userApi = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call fetchUsers(String names, Callback<Result<List<UserInfo>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.userInfo.getId());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("usernames", names);
        Call<Result<List<UserInfo>>> call = userApi.getUsersByImNames(params);
        // enqueue runs the request asynchronously, so the result reaches the callback and never
        // the return value.
        call.enqueue(callback);
        return call;

    }



}
