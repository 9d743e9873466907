/*
 * Wraps the user-account endpoints (password change, profile update and avatar upload) plus a
 * local session write. Each network method builds a parameter map, makes the call from the one
 * ApiService created in the constructor, enqueues it with the caller's callback and returns the
 * Call for cancelling. All but changePassword read the user id and token from
 * MyApplication.userInfo, so it must be set before they are called.
 */
package com.elvera.gulucheng.setting.api;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.DateUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.network.Result;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * @function {用户信息接口服务}
 */
public class UserRepository extends BaseService {

    ApiService api;
    public UserRepository(Context context){
        super(context);
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }


    /**
     * Unlike the other methods, uid and loginToken come from the caller, and every value is sent
     * as a string; the Boolean result carries the server's answer.
     */
    public Call changePassword(final String uid,
                                       final String currentPwd,
                                       final String newPwd,
                                       String loginToken,
                                       final Callback<Result<Boolean>> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pwd", currentPwd);
        params.put("newPwd", newPwd);
        params.put("loginToken", loginToken);
        Call<Result<Boolean>> call = api.updatePassword(params);
        call.enqueue(handler);
        return call;
    }

    /**
     * 修改用户信息
     * @param nickname
     * @param city
     * @param birthday
     * @param gender
     * @param handler
     */
    public Call updateUserInfo(String nickname,
                               String city,
                               String birthday,
                               String gender,
                               Callback<Result<UserInfo>> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", MyApplication.userInfo.getId());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        // Each profile field is sent only when non-empty, so passing null or an empty string
        // leaves that field out of the request.
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickName", nickname);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("cityCode", city);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", DateUtils.formatDate(birthday));
        }
        if (!TextUtils.isEmpty(gender)) {
            // gender must be a decimal integer string such as "1"; any other non-empty text makes
            // parseInt throw NumberFormatException before the request is made.
            params.put("gender", Integer.parseInt(gender));
        }
        // Location and device details are added only when those global objects exist.
        if (MyApplication.locationInfo != null) {
            params.put("lat", MyApplication.locationInfo.getLat());
            params.put("lon", MyApplication.locationInfo.getLon());
        }
        if (MyApplication.deviceInfo != null) {
            params.put("deviceType", MyApplication.deviceInfo.getType());
            params.put("deviceImei", MyApplication.deviceInfo.getImei());
            params.put("deviceId", MyApplication.deviceInfo.getId());
        }
        Call<Result<UserInfo>> call = api.updateUserInfo(params);
        call.enqueue(handler);
        return call;
    }


    /**
     * 上传头像
     */
    public Call uploadAvatar(File file,
                               Callback<Result<UserInfo>> handler) {
        // The request is a multipart form: each text value is its own RequestBody part with no
        // media type, and the image goes in a separate file part.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("deviceId", RequestBody.create(null, MyApplication.deviceInfo.getId()));
        params.put("deviceType", RequestBody.create(null, MyApplication.deviceInfo.getType()));
        params.put("deviceImei", RequestBody.create(null, MyApplication.deviceInfo.getImei()));
        params.put("loginToken", RequestBody.create(null, MyApplication.userInfo.getLoginToken()));
        params.put("id", RequestBody.create(null, MyApplication.userInfo.getId()));
        if (MyApplication.locationInfo != null) {
            // Appending an empty string converts the coordinate to its string form for the text
            // part.
            params.put("lat", RequestBody.create(null, MyApplication.locationInfo.getLat() + ""));
            params.put("lon", RequestBody.create(null,MyApplication.locationInfo.getLon() + ""));
        }

        RequestBody formFile = RequestBody.create(
                MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo",
                file.getName(), formFile);

        Call<Result<UserInfo>> call = api.uploadUserInfo(params,part);
        call.enqueue(handler);
        return call;
    }


    /**
     * 保存本地值
     * @param value
     */
    public void saveLocalValue(String value) {
        // Stores value under the first key in SessionManager's key list; an empty key array makes
        // keys[0] throw ArrayIndexOutOfBoundsException.
        String[] keys= SessionManager.getInstance().getKeys();
        SessionManager.getInstance().put(keys[0],value);
    }
}
