/*
 * Sends the request to open one red package, identified by id, together with the current user's
 * login token and user id from the shared user info; the call is queued at once and also returned.
 */
package com.elvera.gulucheng.redpackage.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RedPackageDetailApi extends BaseService {

  ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);

  public RedPackageDetailApi(Context context) {
    super(context);
  }

  public Call getDetail(int id, Callback<Result> callback) {

    Map<String, Object> param = new HashMap<>();

    param.put("loginToken", MyApplication.userInfo.getLoginToken());
    param.put("uid", MyApplication.userInfo.getId());
    param.put("id", id);

    // The call is queued before it is returned, so the callback fires on its own and the caller
    // only needs the returned Call to track or cancel it.
    Call<Result> call = api.openRedPackage(param);
    call.enqueue(callback);

    return call;
  }
}
