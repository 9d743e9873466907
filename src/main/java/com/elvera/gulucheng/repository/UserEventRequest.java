/*
 * Fetches one page of events for the user given by uid. It also sends the signed-in user's id as
 * myUid and that user's login token, both read from MyApplication.user, so a user must be set
 * before calling.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class UserEventRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public UserEventRequest(Context context) {
        super(context);
    }

    public Call getUserEvents(String uid, int offset, int type, Callback<Result<UserEventList>> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("uid", uid);
        params.put("myUid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("offset", offset);
        // The caller's type is sent under the key currentFlag, passed through without checks.
        params.put("currentFlag", type);

        Call<Result<UserEventList>> call = apiService.getEventCommentedList(params);
        call.enqueue(callback);

        return call;
    }
}
