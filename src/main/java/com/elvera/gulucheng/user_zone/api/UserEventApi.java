/*
 * Requests one page of a user's event list, enqueuing it at once and returning the Call while the
 * callback receives the result.
 */
package com.elvera.gulucheng.user_zone.api;

import android.content.Context;
import android.text.TextUtils;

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

public class UserEventApi extends BaseService {

  ApiService service;

  public UserEventApi(Context context) {
    super(context);
    service = RetrofitProvider.getRetrofit().create(ApiService.class);
  }

  public Call getUserEvents(String userId, int currentFlag, int offset, Callback<Result<UserEventList>> callback) {
    Map<String, Object> params = new HashMap<>();
    // An empty or null userId means the current user, so uid and myUid both hold
    // MyApplication.userInfo.getId(). Otherwise uid names the user being viewed and myUid still
    // names the requester.
    if (!TextUtils.isEmpty(userId)) {
      params.put("uid", userId);
    } else {
      params.put("uid", MyApplication.userInfo.getId());
    }
    params.put("myUid", MyApplication.userInfo.getId());
    params.put("loginToken", MyApplication.userInfo.getLoginToken());
    // No limit is sent here, unlike the favorite list request.
    params.put("offset", offset);
    params.put("currentFlag", currentFlag);
    Call<Result<UserEventList>> call = service.getUserEventList(params);
    call.enqueue(callback);
    return call;
  }

}
