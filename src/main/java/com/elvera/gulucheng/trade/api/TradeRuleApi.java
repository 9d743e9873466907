/*
 * Fetches the withdraw rules of the signed-in user. getTradeRules sends only the login token and
 * the user id, enqueues the call on the shared Retrofit client and returns the Call. The parsed
 * List<TradeRule> reaches the callback on the main thread, because RetrofitProvider posts
 * callbacks through a main-looper Handler.
 */
package com.elvera.gulucheng.trade.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import com.elvera.gulucheng.trade.model.TradeRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fetches the withdraw rules: entry 0 for the reward balance, entry 1 for the recharge balance.
 */
public class TradeRuleApi extends BaseService {
    ApiService apiService;

    public TradeRuleApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call getTradeRules(Callback<Result<List<TradeRule>>> callback) {
        Map<String, Object> params = new HashMap<>();
        // The token and id are read from MyApplication.userInfo, so a user must be signed in; the
        // server receives them under the keys loginToken and uid.
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        Call<Result<List<TradeRule>>> call = apiService.getTradeRules(params);
        call.enqueue(callback);
        return call;
    }
}
