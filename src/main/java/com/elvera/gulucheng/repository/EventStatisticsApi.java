/*
 * Fetches statistics for one event, identified by eid, as an EventStatisticsResult, authenticating
 * with uid and loginToken from MyApplication.user.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventStatisticsResult;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 事件统计信息
 */
public class EventStatisticsApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventStatisticsApi(Context context) {
        super(context);
    }

    /**
     * Needs MyApplication.user set, or reading the token throws. The call is enqueued before it
     * returns, so the caller can only cancel it or wait for the callback.
     */
    public Call getEventStatistics(int eid, Callback<Result<EventStatisticsResult>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eid);
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("uid", MyApplication.user.getId());
        Call<Result<EventStatisticsResult>> call = service.getStatistics(params);
        call.enqueue(callback);
        return call;
    }
}
