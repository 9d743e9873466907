/*
 * Builds and enqueues the trade-log request for one page. The login token and uid come from the
 * static MyApplication.userInfo, and the offset comes from the caller. The parameter map goes to
 * ApiService.getTradeLogs.
 */
package com.elvera.gulucheng.wallet.request;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.wallet.model.BillList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class BillListRequest extends BaseService {
    ApiService apiService;

    public BillListRequest(Context context) {
        super(context);
        // A fresh ApiService is created from RetrofitProvider's Retrofit for each request object.
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call requestBills(int offset, Callback<Result<BillList>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid", MyApplication.userInfo.getId());
        params.put("offset", offset);
        Call<Result<BillList>> call = apiService.getTradeLogs(params);
        // enqueue runs the call asynchronously and reports through callback. Returning the Call
        // lets the presenter track it.
        call.enqueue(callback);
        return call;

    }
}
