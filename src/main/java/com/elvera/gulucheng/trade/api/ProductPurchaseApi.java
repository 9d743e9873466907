/*
 * Wraps the recharge-order endpoint. buyProduct puts the signed-in user's token and id, the notice
 * type and the amount into a parameter map and enqueues the call on the shared Retrofit client. It
 * returns the Call, which the caller can cancel; the reply reaches the callback on the main
 * thread.
 */
package com.elvera.gulucheng.trade.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Places a recharge order; the reply carries the order text to pay with.
 */
public class ProductPurchaseApi extends BaseService {
    ApiService apiService;

    public ProductPurchaseApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call buyProduct(int noticeType, double amount, Callback<Result<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        // MyApplication.userInfo must hold a signed-in user before this call, or reading the token
        // fails.
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        params.put("noticeType", noticeType);
        params.put("tradeAmount", amount);
        Call<Result<String>> call = apiService.buyProduct(params);
        call.enqueue(callback);
        return call;
    }
}
