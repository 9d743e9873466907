/*
 * Builds the login form from the credentials plus optional location and device fields, sends it
 * asynchronously through Retrofit and returns the Call. Saving credentials is a separate step
 * through SessionManager.
 */
package com.elvera.gulucheng.auth.api;

import android.content.Context;

import com.elvera.gulucheng.base.BaseService;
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

public class LoginApi extends BaseService {

    /**
     * Retrofit proxy created once per instance from the shared provider.
     */
    ApiService api;

    public LoginApi(Context context) {
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 登陆
     */
    public Call login(String mobile, String pwd, LocationInfo location, DeviceInfo deviceInfo, Callback<Result<UserInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("pwd",pwd);
        // Location and device keys are left out entirely when those arguments are null, so the
        // server then receives only mobile and pwd.
        if(location!=null){
            params.put("lat",location.getLat());
            params.put("lon",location.getLon());
        }
        if(deviceInfo!=null){
            params.put("deviceType",deviceInfo.getType());
            params.put("deviceImei",deviceInfo.getImei());
            params.put("deviceId",deviceInfo.getId());
        }
        Call<Result<UserInfo>> call = api.login(params);
        // enqueue sends the request asynchronously and reports the Result<UserInfo> through the
        // callback; the returned Call lets the caller cancel it.
        call.enqueue(callback);
        return call;
    }

    /**
     * 保存当前用户信息
     */
    public void saveCredentials(String mobile, String pwd) {
        // login never calls this, so the caller chooses when to persist the pair.
        SessionManager.getInstance().saveCredentials(mobile, pwd);
    }
}
