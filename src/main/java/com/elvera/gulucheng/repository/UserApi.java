/*
 * Looks up user data through two requests: a paged event list and a profile. Both send uid for the
 * user being looked up, and myUid plus loginToken for the logged-in user, so one user can request
 * another user's data.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventList;
import com.elvera.gulucheng.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * User信息获取
 */
public class UserApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public UserApi(Context context) {
        super(context);
    }

    /**
     * 获取用户上报的所有事件
     * @param uid 用户id，为空时取当前用户
     * @param currentFlag 当前标记
     * @param offset 分页偏移值
     * @param callback 回调
     * @return call
     */
    public Call getUserEventList(String uid, int currentFlag, int offset, Callback<Result<UserEventList>> callback){
        Map<String, Object> params = new HashMap<>();
        // An empty or null uid falls back to the current user. uid "42" queries user 42, while ""
        // queries MyApplication.user's own id; myUid is always the current user.
        if(!TextUtils.isEmpty(uid)){
            params.put("uid", uid);
        }else{
            params.put("uid", MyApplication.user.getId());
        }
        params.put("myUid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        // offset and currentFlag are passed through unchanged.
        params.put("offset", offset);
        params.put("currentFlag", currentFlag);
        Call<Result<UserEventList>> call = service.getEventList(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取用户信息
     * @param uid 用户ID，为空时取当前用户
     * @param callback 回调
     * @return call
     */
    public Call getUserInfo(String uid, Callback<Result<UserInfo>> callback){
        Map<String, Object> params = new HashMap<>();
        // Same fallback as getUserEventList, so a null uid loads the logged-in user's own profile.
        if(!TextUtils.isEmpty(uid)){
            params.put("uid", uid);
        }else{
            params.put("uid", MyApplication.user.getId());
        }
        params.put("myUid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        Call<Result<UserInfo>> call = service.getProfile(params);
        call.enqueue(callback);
        return call;
    }
}
