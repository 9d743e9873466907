/*
 * Reports an event to the server with a numeric reason, using the current user's uid and
 * loginToken from MyApplication.user.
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
 * 举报事件
 */
public class EventReportApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventReportApi(Context context) {
        super(context);
    }

    /**
     * reason is forwarded as given. The raw Call type means the callback receives an untyped
     * Result, and the request is already enqueued when returned.
     */
    public Call reportEvent(int eid, int reason, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("eid", eid);
        params.put("reason", reason);
        Call call = service.reportEvent(params);
        call.enqueue(callback);
        return call;
    }
}
