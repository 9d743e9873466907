/*
 * Requests UserEventInfo for one event through ApiService.getEventDetail, sending eid with the
 * current user's id and login token. The proxy is created once in the constructor and reused by
 * each request.
 */
package com.elvera.gulucheng.card_details.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class UserEventInfoRequest extends BaseService {
    ApiService api;
    public UserEventInfoRequest(Context context) {
        super(context);
        api=RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    public Call requestUserEventInfo(int eventId,Callback<Result<UserEventInfo>> cb){
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("eid",eventId);
        map.put("uid",MyApplication.userInfo.getId());
        map.put("loginToken",MyApplication.userInfo.getLoginToken());
        // The call is enqueued before being returned, so the caller never starts it; calling
        // enqueue again on the returned Call would throw, as Retrofit allows one execution per
        // Call.
        Call<Result<UserEventInfo>> call=api.getEventDetail(map);
        call.enqueue(cb);
        return call;
        
    }
    
}
