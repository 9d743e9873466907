/*
 * Sends the favorite requests for the logged-in user: add, cancel, list, and check an event's
 * favorite state. Each method builds a parameter map carrying the loginToken and uid of
 * MyApplication.userInfo, so that object must be set before any call. The request is enqueued at
 * once and its result reaches the given callback asynchronously. The returned Call lets the caller
 * keep or cancel the request.
 */
package com.elvera.gulucheng.user_zone.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.card_details.model.EventStatus;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.user_zone.model.CollectionList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class CollectionApi extends BaseService {

  ApiService service;

  public CollectionApi(Context context) {
    super(context);
    // One ApiService proxy is created per instance from RetrofitProvider.getRetrofit() and reused
    // by every method.
    service = RetrofitProvider.getRetrofit().create(ApiService.class);
  }

  public Call collectEvent(int eventID, Callback<Result> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("eid", eventID);
    params.put("loginToken", MyApplication.userInfo.getLoginToken());
    params.put("uid", MyApplication.userInfo.getId());
    Call<Result> call = service.addFavorite(params);
    call.enqueue(callback);
    return call;
  }

  public Call cancelCollectEvent(int eventID, Callback<Result> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("eid", eventID);
    params.put("loginToken", MyApplication.userInfo.getLoginToken());
    params.put("uid", MyApplication.userInfo.getId());
    Call<Result> call = service.cancelFavorite(params);
    call.enqueue(callback);
    return call;
  }

  public Call getCollectionList(int offset, Callback<Result<CollectionList>> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("loginToken", MyApplication.userInfo.getLoginToken());
    params.put("uid", MyApplication.userInfo.getId());
    // The page size is fixed at 12; only offset changes between calls for further pages.
    params.put("limit", 12);
    params.put("offset", offset);
    Call<Result<CollectionList>> call = service.getFavoriteList(params);
    call.enqueue(callback);
    return call;
  }

  public Call getEventStatus(int eventId, Callback<Result<EventStatus>> callback) {
    Map<String, Object> params = new HashMap<>();
    params.put("eid", eventId);
    params.put("loginToken", MyApplication.userInfo.getLoginToken());
    params.put("uid",  MyApplication.userInfo.getId());
    // Unlike add and cancel, this call's Result carries an EventStatus as its data.
    Call<Result<EventStatus>> call = service.checkFavorite(params);
    call.enqueue(callback);
    return call;
  }
}
