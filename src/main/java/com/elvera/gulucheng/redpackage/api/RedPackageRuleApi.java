/*
 * Fetches the red-package rule with a single queued request and returns the call so the caller can
 * track it.
 */
package com.elvera.gulucheng.redpackage.api;

import android.content.Context;

import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.redpackage.model.RedPackageRule;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RedPackageRuleApi extends BaseService {

  ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);

  public RedPackageRuleApi(Context context) {
    super(context);
  }

  /**
   * Unlike the other red-package requests, this one sends no login token or user id, only the
   * apiKey entry.
   */
  public Call getRule(Callback<Result<RedPackageRule>> callback) {

    Map<String, Object> param = new HashMap<>();
    param.put("apiKey", "YOUR_API_KEY");

    Call<Result<RedPackageRule>> call = api.getRedPackageRule(param);
    call.enqueue(callback);

    return call;
  }
}
