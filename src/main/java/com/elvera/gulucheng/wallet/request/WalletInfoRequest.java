/*
 * Builds the wallet-summary request. Its only parameters are the login token and uid, taken from
 * the static MyApplication.userInfo. The map goes to ApiService.getWallet.
 */
package com.elvera.gulucheng.wallet.request;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.wallet.model.WalletInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class WalletInfoRequest extends BaseService {
    ApiService apiService;

    public WalletInfoRequest(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call requestWalletInfo(Callback<Result<WalletInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        Call<Result<WalletInfo>> call = apiService.getWallet(params);
        // The Call is enqueued here, so callers must not enqueue it again; it is returned only for
        // tracking.
        call.enqueue(callback);
        return call;

    }
}
