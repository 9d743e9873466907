/*
 * Reports an event to the server through ApiService.reportEvent. The constructor builds one
 * ApiService proxy per instance. requestReport fills a form map, starts the call asynchronously
 * and returns it.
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

public class EventReportRequest extends BaseService {
    ApiService api;
    public EventReportRequest(Context context) {
        super(context);
       api=RetrofitProvider.getRetrofit().create(ApiService.class);
    }
    /**
     * Reads MyApplication.userInfo at call time, so a user must already be set or this throws
     * before any request starts; reason is sent as given.
     */
    public Call requestReport(int eventId,int reason,Callback<Result> cb){
        Map<String,Object> map=new HashMap<>();
        map.put("uid",MyApplication.userInfo.getId());
        map.put("loginToken",MyApplication.userInfo.getLoginToken());
        map.put("eid",eventId);
        map.put("reason",reason);
        Call call=api.reportEvent(map);
        call.enqueue(cb);
        return call;
    }
    
}
