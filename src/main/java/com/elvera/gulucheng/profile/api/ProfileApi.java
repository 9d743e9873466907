/*
 * Builds parameter maps for two profile requests, fills in the signed-in user's id and login token
 * from MyApplication.userInfo, and starts each request through the ApiService that the constructor
 * gets from RetrofitProvider. Both methods enqueue the call before returning it. The callback
 * therefore fires on its own, and the returned Call is only a handle for the caller to keep, as
 * the presenters do with addCall.
 */
package com.elvera.gulucheng.profile.api;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.profile.model.ProfileDetail;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class ProfileApi extends BaseService {

    ApiService userService;

    public ProfileApi(Context context) {
        super(context);
        userService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 获取用户信息，uid 为空时取当前登录用户
     */
    public Call getUserInfo(String uid, Callback<Result<UserInfo>> callback) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one targets the signed-in user:
        // uid "" with a current id of 42 sends uid=42 and myUid=42.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        } else {
            map.put("uid", MyApplication.userInfo.getId());
        }
        map.put("myUid", MyApplication.userInfo.getId());
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        Call<Result<UserInfo>> call = userService.getUserEventProfile(map);
        call.enqueue(callback);
        return call;
    }


    /**
     * 个人详情
     */
    public Call getProfileDetail(int userId, Callback<Result<ProfileDetail>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizUid", userId);
        map.put("loginUid", MyApplication.userInfo.getId());
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        Call<Result<ProfileDetail>> call = userService.getUserBizProfile(map);
        call.enqueue(callback);
        return call;
    }
}
