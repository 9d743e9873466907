/*
 * Fetches a single event by its id eid as a UserEventInfo, authenticated with uid and loginToken
 * from MyApplication.user, and delivers the result asynchronously.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 按事件ID获取用户事件信息
 */
public class UserEventApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public UserEventApi(Context context) {
        super(context);
    }

    /**
     * MyApplication.user must be non-null. The enqueued Call is returned so the caller can cancel
     * it once it no longer needs the result.
     */
    public Call getUserEvent(int eid, Callback<Result<UserEventInfo>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eid);
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        Call<Result<UserEventInfo>> call = service.getEventByEid(params);
        call.enqueue(callback);
        return call;
    }

}
