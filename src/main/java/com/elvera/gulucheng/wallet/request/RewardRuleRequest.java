/*
 * Builds the reward-rule request. Its only parameter is a fixed apiKey, with no login token or
 * uid, so MyApplication.userInfo is not read. The request goes to ApiService.getRewardRule.
 */
package com.elvera.gulucheng.wallet.request;

import android.content.Context;

import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.wallet.model.RewardRuleInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RewardRuleRequest extends BaseService {
    ApiService apiService;

    public RewardRuleRequest(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call requestRewardRule(Callback<Result<RewardRuleInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", "YOUR_API_KEY");
        Call<Result<RewardRuleInfo>> call = apiService.getRewardRule(params);
        // enqueue starts the asynchronous call before it is returned to the presenter.
        call.enqueue(callback);
        return call;

    }
}
