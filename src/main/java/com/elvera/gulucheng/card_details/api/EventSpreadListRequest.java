/*
 * Fetches one page of an event's spread list through ApiService.getSpreadList. Each instance
 * builds its own ApiService proxy. requestSpreadList fills the parameter map with the event, page
 * and current user's id and token, enqueues the call with the given callback and returns the Call
 * so the caller can track or cancel it.
 */
package com.elvera.gulucheng.card_details.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.card_details.model.EventSpreadList;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class EventSpreadListRequest extends BaseService {
    ApiService api;
    public EventSpreadListRequest(Context context) {
        super(context);
        api=RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    public Call requestSpreadList(int eventId,int page,Callback<Result<EventSpreadList>> cb){
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("eid",eventId);
        // The page number goes out unchanged under the key offset, so page 2 is sent as offset 2;
        // no conversion to an item count happens here.
        map.put("offset",page);
        map.put("uid",MyApplication.userInfo.getId());
        map.put("loginToken",MyApplication.userInfo.getLoginToken());
        Call<Result<EventSpreadList>> call=api.getSpreadList(map);
        call.enqueue(cb);
        return call;
        
    }
}
