/*
 * Builds and enqueues the reward-list request. The login token and uid are read from the static
 * MyApplication.userInfo, and limit and offset are added as paging values. The map goes to
 * ApiService.getRewardList.
 */
package com.elvera.gulucheng.wallet.request;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.wallet.model.RewardList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RewardListRequest extends BaseService {
    ApiService apiService;

    public RewardListRequest(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * The Call is already enqueued when returned, so the callback fires asynchronously.
     */
    public Call requestRewardList(int limit, int offset, Callback<Result<RewardList>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        params.put("limit", limit);
        params.put("offset", offset);
        Call<Result<RewardList>> call = apiService.getRewardList(params);
        call.enqueue(callback);
        return call;

    }
}
