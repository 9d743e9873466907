/*
 * Fetches one page of the user's event notices. fetchUserEvents sends the user id, login token,
 * caller-supplied offset and flags, and a fixed limit to getEventNoticeList. It enqueues the call
 * and returns it.
 */
package com.elvera.gulucheng.notification.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.UserEventList;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 获取动态通知列表API
 */

public class UserEventListApi extends BaseService {

    ApiService api;

    public UserEventListApi(Context context) {
        super(context);

        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }


    public Call fetchUserEvents(int offset, int currentFlag, int ownFlag, Callback<Result<UserEventList>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.userInfo.getId());
        params.put("loginToken",MyApplication.userInfo.getLoginToken());
        params.put("offset", offset);
        // The page size is fixed at 12. CurrentNotificationFragment advances its offset by the
        // same 12, so the two values must change together.
        params.put("limit", 12);
        params.put("currentFlag", currentFlag);
        params.put("ownFlag", ownFlag);
        Call<Result<UserEventList>> call = api.getEventNoticeList(params);
        call.enqueue(callback);
        return call;
    }

}
