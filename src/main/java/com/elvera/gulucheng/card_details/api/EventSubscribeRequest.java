/*
 * Builds an ApiService proxy per instance. Each requestSubscribe call posts the given event id
 * with the current user's id and login token, enqueues the request and returns the Call.
 */
package com.elvera.gulucheng.card_details.api;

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

public class EventSubscribeRequest extends BaseService {
    ApiService api;
    public EventSubscribeRequest(Context context) {
        super(context);
       api=RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    public Call requestSubscribe(int myEventId, Callback<Result> cb){
        Map<String,Object> map=new HashMap<>();
        map.put("uid",MyApplication.userInfo.getId());
        map.put("loginToken",MyApplication.userInfo.getLoginToken());
        map.put("eid",myEventId);
        // The endpoint used is deleteEvent, and the map carries only uid, loginToken and eid.
        Call<Result> call=api.deleteEvent(map);
        call.enqueue(cb);
        return call;
        
    }
    
}
