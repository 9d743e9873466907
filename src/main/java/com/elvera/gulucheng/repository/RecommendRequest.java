/*
 * Loads recommended events near a point and records a user's choice on one of them.
 * getRecommendations works when no user or device is set, and it takes the coordinates from its
 * arguments. signUpEvent and signUpEventForm build the same map from MyApplication's user,
 * location and device, including a region string. They differ only in the ApiService method they
 * call: spreadEvent or skipEvent.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.Result;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RecommendRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public RecommendRequest(Context context) {
        super(context);
    }

    public Call getRecommendations(int offset, double lat, double lon, Callback<Result<List<RecommendInfo>>> callback) {
        Map<String, Object> params = new HashMap<>();

        // uid and loginToken are sent only when a user is set, and deviceId only when a device is
        // set, so this call also works before login.
        if (MyApplication.user != null) {
            params.put("uid", MyApplication.user.getId());
        }
        if (MyApplication.device != null) {
            params.put("deviceId", MyApplication.device.getId());
        }

        // The coordinates come from the arguments, not from MyApplication.location.
        params.put("lat", lat);
        params.put("lon", lon);

        if (MyApplication.user != null) {
            params.put("loginToken", MyApplication.user.getLoginToken());
        }

        params.put("offset", offset);

        Call<Result<List<RecommendInfo>>> call = apiService.getRecommendEvents(params);
        call.enqueue(callback);

        return call;
    }

    /**
     * user, location and device are all read without checks; if any of them is null, this throws
     * NullPointerException.
     */
    public Call signUpEvent(int fromEid, int eid, Callback<Result> callback) {
        Map<String, Object> params = new HashMap();
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("fromEid", fromEid);
        params.put("uid", MyApplication.user.getId());
        params.put("eid", eid);

        // eventCity joins the region parts with hyphens and drops the city when it is empty.
        // Province P, city "" and district D give "P-D"; with city C the result is "P-C-D". The
        // one-argument URLEncoder.encode uses the platform default charset: hyphens pass through
        // unchanged and spaces become +.
        if (TextUtils.isEmpty(MyApplication.location.getCity())) {
            params.put("eventCity", URLEncoder.encode(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict()));
        } else {
            params.put("eventCity", URLEncoder.encode(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() +
                    "-" + MyApplication.location.getDistrict()));
        }

        params.put("lat", MyApplication.location.getLat());
        params.put("lon", MyApplication.location.getLon());
        params.put("deviceType", MyApplication.device.getType());
        params.put("deviceImei", MyApplication.device.getImei());
        params.put("deviceId", MyApplication.device.getId());

        // The fixed JSON content-type string is passed as the second argument of spreadEvent.
        Call<Result> call = apiService.spreadEvent(params, "application/json;charset=utf-8");
        call.enqueue(callback);

        return call;
    }

    /**
     * Builds exactly the same parameters as signUpEvent, and only the endpoint, skipEvent,
     * differs. Any change to one map must be repeated in the other to keep them in step.
     */
    public Call signUpEventForm(int fromEid, int eid, Callback<Result> callback) {
        Map<String, Object> params = new HashMap();
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("fromEid", fromEid);
        params.put("uid", MyApplication.user.getId());
        params.put("eid", eid);

        if (TextUtils.isEmpty(MyApplication.location.getCity())) {
            params.put("eventCity", URLEncoder.encode(MyApplication.location.getProvince() + "-" + MyApplication.location.getDistrict()));
        } else {
            params.put("eventCity", URLEncoder.encode(MyApplication.location.getProvince() + "-" + MyApplication.location.getCity() +
                    "-" + MyApplication.location.getDistrict()));
        }

        params.put("lat", MyApplication.location.getLat());
        params.put("lon", MyApplication.location.getLon());
        params.put("deviceType", MyApplication.device.getType());
        params.put("deviceImei", MyApplication.device.getImei());
        params.put("deviceId", MyApplication.device.getId());

        Call<Result> call = apiService.skipEvent(params, "application/json;charset=utf-8");
        call.enqueue(callback);

        return call;
    }
}
