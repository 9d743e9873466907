/*
 * Sends account requests (registration, SMS code request and check, password reset). Each one
 * packs its arguments into a parameter map, hands the map to an ApiService method built from the
 * shared Retrofit instance, enqueues the call with the caller's callback and returns the Call. No
 * method waits for the server: results arrive only through the callback, and the returned Call
 * lets the caller cancel. saveCredentials writes to AccountPrefs and makes no network call.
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

public class AccountRequest {
    /**
     * One ApiService proxy per instance, created from RetrofitClient's Retrofit object when this
     * object is built.
     */
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    /**
     * The context argument is neither stored nor used.
     */
    public AccountRequest(Context context) {
    }

    /**
     * gender is always sent as 1, whatever the user is. lat and lon are added only when loc is
     * non-null.
     */
    public Call register(String mobile, String verifyCode, String pwd, LocationInfo loc, DeviceInfo device, Callback<Result<UserInfo>> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("gender", 1);
        params.put("verifyCode", verifyCode);
        params.put("pwd", pwd);

        if (loc != null) {
            params.put("lat", loc.getLat());
            params.put("lon", loc.getLon());
        }
        // Unlike loc, device is read without a null check, so a null device throws
        // NullPointerException before any request is made.
        params.put("deviceType", device.getType());
        params.put("deviceImei", device.getImei());
        params.put("deviceId", device.getId());

        Call<Result<UserInfo>> call = apiService.register(params);
        call.enqueue(callback);

        return call;
    }

    public Call requestSmsCode(String mobile, Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        Call<Result> call = apiService.sendVerifyCode(params);
        call.enqueue(callback);

        return call;
    }

    public Call requestSmsCodeWithKey(String mobile, Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Adds a fixed apiKey entry beside mobile and sends the map to checkMobile, not to
        // sendVerifyCode.
        params.put("apiKey", "YOUR_API_KEY");

        Call<Result> call = apiService.checkMobile(params);
        call.enqueue(callback);

        return call;
    }

    public Call verifySmsCode(String mobile, String code, Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        Call<Result> call = apiService.checkVerifyCode(params);
        call.enqueue(callback);

        return call;
    }

    public Call resetPassword(String mobile, String code, String newPwd, String newPwdRept, Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("newPwd", newPwd);
        // Both new-password entries are sent as given. This method does not compare newPwd with
        // newPwdRept.
        params.put("newPwdRept", newPwdRept);

        Call<Result> call = apiService.resetPassword(params);
        call.enqueue(callback);

        return call;
    }

    public void saveCredentials(String userName, String password) {
        AccountPrefs.getInstance().saveAccount(userName, password);
    }
}
