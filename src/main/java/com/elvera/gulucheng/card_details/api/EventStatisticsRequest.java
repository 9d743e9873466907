/*
 * Requests statistics for a single event through ApiService.getEventStatistics. The constructor
 * creates the ApiService proxy once, and requestStatistics sends eid with the logged-in user's
 * token and id.
 */
package com.elvera.gulucheng.card_details.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.card_details.model.EventStatisticsResult;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class EventStatisticsRequest extends BaseService {
    ApiService api;
    public EventStatisticsRequest(Context context) {
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    public Call requestStatistics(int eventId, Callback<Result<EventStatisticsResult>> cb){
        Map<String, Object> map = new HashMap<>();
        map.put("eid", eventId);
        // userInfo is read on every call, so the token sent is whatever is current at that moment;
        // a null userInfo throws before enqueue.
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        map.put("uid", MyApplication.userInfo.getId());
        Call<Result<EventStatisticsResult>> call = api.getEventStatistics(map);
        // enqueue runs asynchronously, so cb receives the result later and the returned Call lets
        // the caller cancel it.
        call.enqueue(cb);
        return call;
    }
    
}
