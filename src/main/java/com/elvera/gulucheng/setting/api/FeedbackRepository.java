/*
 * Sends the user's feedback text to the server with the logged-in user's id and token, through a
 * Retrofit ApiService created once per repository.
 */
package com.elvera.gulucheng.setting.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * @function {意见反馈接口服务}
 */
public class FeedbackRepository extends BaseService {

    ApiService api;
    public FeedbackRepository(Context context){
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call submitFeedback(String content, Callback<Result> calback){
        Map<String,Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        // The reason code is fixed at 0 for every submission; only content varies.
        params.put("reason", 0);
        params.put("content", content);
        Call call = api.sendFeedback(params);
        // enqueue runs the request asynchronously and reports to the callback; the returned Call
        // lets the caller cancel it.
        call.enqueue(calback);
        return call;
    }
}
