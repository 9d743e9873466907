/*
 * Sends one withdraw request. withdraw puts the signed-in user's token and id, the target account,
 * real name, balance type, channel and amount into a parameter map. It then enqueues the call on
 * the shared Retrofit client and returns the Call. The reply is a bare Result with no typed data,
 * so only its code and message carry the outcome.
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
 * Asks for a withdraw to an Alipay account.
 */
public class WithdrawApi extends BaseService {
    ApiService apiService;

    public WithdrawApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * type: 1 = from the reward balance, 2 = from the recharge balance; channel 1 = Alipay.
     */
    public Call withdraw(String account, String realName, int type, int channel, double amount, Callback<Result> callback) {
        Map<String, Object> params = new HashMap<>();
        // The token and id come from MyApplication.userInfo, so a user must be signed in before
        // calling.
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        params.put("exAccount", account);
        params.put("exRealname", realName);
        params.put("type", type);
        params.put("tradeChannel", channel);
        // The amount goes out as given: this method does not compare it with the TradeRule
        // minimum, maximum or fee.
        params.put("tradeAmount", amount);
        Call<Result> call = apiService.withdraw(params);
        call.enqueue(callback);
        return call;
    }
}
