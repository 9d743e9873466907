/*
 * Requests the current user's invite data from the server, sending the user id and login token
 * read from the application's global user info.
 */
package com.elvera.gulucheng.setting.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.model.InviteData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * @function {邀请接口服务}
 */
public class InviteRepository extends BaseService {

    ApiService api;
    public InviteRepository(Context context){
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 获得邀请数据
     */
    public Call getInviteData(Callback<Result<InviteData>> calback){
        Map<String,Object> params = new HashMap<>();
        params.put("uid", MyApplication.userInfo.getId());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        // The request is enqueued before returning, so the callback receives the Result holding
        // InviteData asynchronously, and the returned Call lets the caller cancel it.
        Call<Result<InviteData>> call = api.getInviteUrl(params);
        call.enqueue(calback);
        return call;
    }
}
