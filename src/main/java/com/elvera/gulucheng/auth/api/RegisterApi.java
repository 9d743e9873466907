/*
 * Wraps the registration-related server calls: requesting and checking SMS codes, registering and
 * resetting a password. Each method packs its arguments into a form map, hands it to the matching
 * ApiService method, enqueues the call with the caller's callback and returns the Call for
 * cancellation. Unlike LoginApi it does not extend BaseService.
 */
package com.elvera.gulucheng.auth.api;

import android.content.Context;

import com.elvera.gulucheng.common.model.DeviceInfo;
import com.elvera.gulucheng.common.model.LocationInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RegisterApi {

    ApiService api;

    public RegisterApi(Context context) {
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 注册
     */
    public Call register(String mobile, String verifyCode, String pwd, LocationInfo location, DeviceInfo deviceInfo, Callback<Result<UserInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Gender is always sent as 1, since the method takes no gender argument.
        params.put("gender", 1);
        params.put("verifyCode", verifyCode);
        params.put("pwd", pwd);
        // Only location is optional; deviceInfo is read without a check, so a null deviceInfo
        // throws NullPointerException before any request is made.
        if (location != null) {
            params.put("lat", location.getLat());
            params.put("lon", location.getLon());
        }
        params.put("deviceType", deviceInfo.getType());
        params.put("deviceImei", deviceInfo.getImei());
        params.put("deviceId", deviceInfo.getId());
        Call<Result<UserInfo>> call = api.register(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 请求获取验证码
     */
    public Call requestSmsCode(String mobile, final Callback<Result> callback) {
        // A String-valued map is enough here because only text fields are sent, unlike the Object
        // map in register.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Call<Result> call = api.sendVerifyCode(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 请求重置密码时候获取验证码
     */
    public Call requestResetCode(String mobile, final Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Same shape as requestSmsCode but goes to sendResetPwdVerifyCode, the code request used
        // for password reset.
        Call<Result> call = api.sendResetPwdVerifyCode(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 请求服务器发送验证码
     */
    public Call requestVoiceCode(String mobile, final Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("apiKey", "YOUR_API_KEY");
        // Sends the mobile together with the apiKey field through checkMobile.
        Call<Result> call = api.checkMobile(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 检查验证码是否正确
     */
    public Call verifyCode(String mobile, String verifyCode, final Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The code goes under the key "code" here, while register sends the same kind of value
        // under "verifyCode".
        params.put("code", verifyCode);
        Call<Result> call = api.checkVerifyCode(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 重置密码API
     */
    public Call resetPassword(String mobile, String verifyCode, String pwd, String rePwd, Callback<Result> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", verifyCode);
        params.put("newPwd", pwd);
        // Both password entries are forwarded unchanged; nothing here compares pwd with rePwd.
        params.put("newPwdRept", rePwd);
        Call<Result> call = api.resetPassword(params);
        call.enqueue(callback);
        return call;
    }


    /**
     * 保存当前用户信息
     */
    public void saveCredentials(String mobile, String pwd) {
        // Same persistence as LoginApi.saveCredentials, so either class can store the pair after
        // its own flow.
        SessionManager.getInstance().saveCredentials(mobile,pwd);
    }
}
