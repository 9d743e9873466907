/*
 * Fetches one page of spread entries for an event. The event id and offset come from the caller,
 * while the user id and login token are read from MyApplication.user at call time, so a user must
 * be set before calling.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventSpreadList;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class EventSpreadRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventSpreadRequest(Context context) {
        super(context);
    }

    /**
     * offset is passed through unchanged. The Call is enqueued and then returned so the caller can
     * cancel it.
     */
    public Call getEventSpreads(int eid, int offset, Callback<Result<EventSpreadList>> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("eid", eid);
        params.put("offset", offset);
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());

        Call<Result<EventSpreadList>> call = apiService.getSpreadList(params);
        call.enqueue(callback);

        return call;
    }
}
