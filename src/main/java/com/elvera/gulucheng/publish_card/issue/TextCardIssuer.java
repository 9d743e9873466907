/*
 * Publishes a text card. publishTextCard fills one plain map with user, device and location fields
 * from the static MyApplication state, the content and the optional red-package fields. It then
 * queues ApiService.publishText and returns the Call, while the result goes to the callback.
 */
package com.elvera.gulucheng.publish_card.issue;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class TextCardIssuer extends BaseService {
    ApiService api;

    public TextCardIssuer(Context context) {
        super(context);
        // Builds the API client once per instance, so repeated publishTextCard calls share it.
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call publishTextCard(String content, RedPackageParameter redPackageParameter, Callback<Result<IssueResult>> callback) {
        // A raw map holds mixed value types. lat and lon are turned into strings, while
        // red-package values go in exactly as their getters return them.
        Map params = new HashMap<>();
        params.put("uid", MyApplication.userInfo.getId());
        params.put("deviceId", MyApplication.deviceInfo.getId());
        params.put("deviceType", MyApplication.deviceInfo.getType());
        params.put("deviceImei", MyApplication.deviceInfo.getImei());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        // Without location info, lat and lon are omitted and eventCity is the placeholder text.
        // Otherwise province A, city B and district C give A-B-C, and an empty city gives A-C.
        if (MyApplication.locationInfo != null) {
            params.put("lat", MyApplication.locationInfo.getLat() + "");
            params.put("lon", MyApplication.locationInfo.getLon() + "");
            if (TextUtils.isEmpty(MyApplication.locationInfo.getCity()))
                params.put("eventCity", MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getDistrict());
            else
                params.put("eventCity", MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getCity() + "-" + MyApplication.locationInfo.getDistrict());
            // Runs after the join, so an empty province replaces the joined value with the
            // placeholder.
            if (TextUtils.isEmpty(MyApplication.locationInfo.getProvince())) {
                params.put("eventCity", "位置很神秘");
            }
        } else {
            params.put("eventCity", "位置很神秘");
        }
        params.put("eventType", "text");
        // Optional user fields are added only when non-empty.
        if (!TextUtils.isEmpty(MyApplication.userInfo.getMobile()))
            params.put("mobile", MyApplication.userInfo.getMobile());
        if (!TextUtils.isEmpty(MyApplication.userInfo.getNickName()))
            params.put("nickName", MyApplication.userInfo.getNickName());
        params.put("eventTextVo.content", content);
        // Red-package keys are present only when a parameter object is passed.
        if (redPackageParameter != null) {
            params.put("redPackageType", redPackageParameter.getRedPackageType());
            params.put("totalAmount", redPackageParameter.getTotalAmoun());
            params.put("expectSpreads", redPackageParameter.getExpectSpreads());
            params.put("useReward", redPackageParameter.getUseReward());
        }

        Call data = api.publishText(params);
        // The request is queued asynchronously, and the returned Call lets the caller cancel it.
        data.enqueue(callback);
        return data;
    }
}
