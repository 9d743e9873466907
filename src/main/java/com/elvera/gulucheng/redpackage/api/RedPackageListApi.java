/*
 * Fetches paged red-package lists for the current user. Each of the three methods builds the same
 * four-entry map of login token, user id, limit and offset from the shared user info, and differs
 * only in which service endpoint it calls. Every method queues its call with the caller's callback
 * and returns that same call.
 */
package com.elvera.gulucheng.redpackage.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.redpackage.model.RedPackageInfoList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RedPackageListApi extends BaseService {

  /**
   * Service proxy built from the shared Retrofit instance when this object is created and used by
   * all three list requests.
   */
  ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);

  public RedPackageListApi(Context context) {
    super(context);
  }

  /**
   * limit is the page size and offset the start position; both are sent as given, so a second page
   * of ten would be limit 10 with offset 10.
   */
  public Call getReceivedList(int limit, int offset, Callback<Result<RedPackageInfoList>> callback) {

    Map<String, Object> param = new HashMap<>();

    param.put("loginToken", MyApplication.userInfo.getLoginToken());
    param.put("uid", MyApplication.userInfo.getId());
    param.put("limit", limit);
    param.put("offset", offset);

    Call<Result<RedPackageInfoList>> call = api.getRedPackageInviteList(param);
    call.enqueue(callback);

    return call;
  }

  /**
   * Same parameters as the received list, sent to the spread-list endpoint instead.
   */
  public Call getSentList(int limit, int offset, Callback<Result<RedPackageInfoList>> callback) {

    Map<String, Object> param = new HashMap<>();

    param.put("loginToken", MyApplication.userInfo.getLoginToken());
    param.put("uid", MyApplication.userInfo.getId());
    param.put("limit", limit);
    param.put("offset", offset);

    Call<Result<RedPackageInfoList>> call = api.getRedPackageSpreadList(param);
    call.enqueue(callback);

    return call;
  }

  /**
   * Same parameters again, routed to the publish-list endpoint.
   */
  public Call getPendingList(int limit, int offset, Callback<Result<RedPackageInfoList>> callback) {

    Map<String, Object> param = new HashMap<>();

    param.put("loginToken", MyApplication.userInfo.getLoginToken());
    param.put("uid", MyApplication.userInfo.getId());
    param.put("limit", limit);
    param.put("offset", offset);

    Call<Result<RedPackageInfoList>> call = api.getRedPackagePublishList(param);
    call.enqueue(callback);

    return call;
  }
}
