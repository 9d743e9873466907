/*
 * Sends the current user's uid and loginToken with an event id to the server and reports the
 * outcome through a Retrofit callback.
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
 * 参与事件
 */
public class EventJoinApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventJoinApi(Context context) {
        super(context);
    }

    /**
     * The request goes through ApiService.deleteEvent with only uid, token and eid, so the
     * endpoint mapped there decides what the server does.
     */
    public Call joinEvent(int eid, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("eid", eid);
        Call<Result> call = service.deleteEvent(params);
        call.enqueue(callback);
        return call;
    }
}
