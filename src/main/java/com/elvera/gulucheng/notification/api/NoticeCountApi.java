/*
 * Asks the server for the signed-in user's new notice count. fetchNewNoticeCount puts the login
 * token and user id into a map, sends it to getNewNoticeCount, enqueues the call and returns it.
 */
package com.elvera.gulucheng.notification.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.NewNoticeCount;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 新动态消息数量API
 */


public class NoticeCountApi extends BaseService {

    ApiService api;

    public NoticeCountApi(Context context) {
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);

    }

    /**
     * MyApplication.userInfo must already be set, because both of its getters are called before
     * the request is built.
     */
    public Call fetchNewNoticeCount(Callback<Result<NewNoticeCount>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        Call<Result<NewNoticeCount>> call = api.getNewNoticeCount(params);
        call.enqueue(callback);
        return call;
    }
}
