/*
 * Sends event-specific requests for the signed-in user. Each method builds a map holding the event
 * id and the login token and user id read from MyApplication.userInfo, then passes it to a
 * Retrofit ApiService endpoint. It enqueues the call and returns it so the caller can track it.
 */
package com.elvera.gulucheng.notification.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class EventActionApi extends BaseService {

    ApiService api;

    public EventActionApi(Context context) {
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * Sends the map through turnOffPush; the result arrives later in the callback, and the
     * returned Call is already enqueued.
     */
    public Call submitEventAction(int eventId, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eventId);
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        Call<Result> call = api.turnOffPush(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds the same map as submitEventAction but sends it through turnOnPush.
     */
    public Call submitEventCancel(int eventId, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eventId);
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        Call<Result> call = api.turnOnPush(params);
        call.enqueue(callback);
        return call;
    }
}
