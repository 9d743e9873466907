/*
 * Submits feedback text with the current user's uid and loginToken through
 * ApiService.sendFeedback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 意见反馈
 */
public class FeedbackApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public FeedbackApi(Context context) {
        super(context);
    }

    /**
     * reason is always sent as 0 and content is passed unchanged. The call is enqueued before it
     * is returned, so callers can only cancel it or wait for the result.
     */
    public Call submitFeedback(String content, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("uid", MyApplication.user.getId());
        params.put("reason", 0);
        params.put("content", content);
        Call call = service.sendFeedback(params);
        call.enqueue(callback);
        return call;
    }
}
