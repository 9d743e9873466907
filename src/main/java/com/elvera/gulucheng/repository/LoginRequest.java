/*
 * Logs in with mobile and password, adding location and device fields when they are given, and
 * enqueues the login call with the caller's callback. saveCredentials stores a name and password
 * through AccountPrefs, separately from the network call.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.bean.DeviceInfo;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.AccountPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public LoginRequest(Context context) {
        super(context);
    }

    public Call login(String mobile, String pwd, LocationInfo loc, DeviceInfo device, Callback<Result<UserInfo>> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("pwd", pwd);

        // Both loc and device are optional here. When either is null, its keys are left out of the
        // map instead of being sent empty.
        if (loc != null) {
            params.put("lat", loc.getLat());
            params.put("lon", loc.getLon());
        }

        if (device != null) {
            params.put("deviceType", device.getType());
            params.put("deviceImei", device.getImei());
            params.put("deviceId", device.getId());
        }

        Call<Result<UserInfo>> call = apiService.login(params);
        call.enqueue(callback);

        return call;
    }

    /**
     * Nothing here ties storing to a successful login; the caller decides when to store.
     */
    public void saveCredentials(String userName, String password) {
        AccountPrefs.getInstance().saveAccount(userName, password);
    }
}
