/*
 * Changes the signed-in user's profile: password change, field edits and avatar upload. Each
 * method builds a parameter map, calls one ApiService method and enqueues it with the caller's
 * callback. changePassword takes the id and token from its arguments. updateProfile and
 * uploadAvatar read the user, device and location from MyApplication's static fields at call time,
 * so those fields must be set before either runs.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.DateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

public class ProfileRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public ProfileRequest(Context context) {
        super(context);
    }

    public Call changePassword(String uid, String pwd, String newPwd, String loginToken, Callback<Result<Boolean>> callback) {
        Map<String, String> params = new HashMap<>();

        params.put("uid", uid);
        params.put("pwd", pwd);
        params.put("newPwd", newPwd);
        params.put("loginToken", loginToken);

        Call<Result<Boolean>> call = apiService.updatePassword(params);
        call.enqueue(callback);

        return call;
    }

    public Call updateProfile(String nickName, String cityCode, String birthday, String gender, Callback<Result<UserInfo>> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("id", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());

        // Null or empty fields are left out, so callers pass only what changes. For example,
        // nickName "abc" with the other three empty sends id, loginToken, nickName and any
        // location and device keys.
        if (!TextUtils.isEmpty(nickName)) params.put("nickName", nickName);
        if (!TextUtils.isEmpty(cityCode)) params.put("cityCode", cityCode);
        // birthday is sent as whatever DateUtil.parseDate returns for it, not as the raw string.
        if (!TextUtils.isEmpty(birthday)) params.put("birthday", DateUtil.parseDate(birthday));
        // gender must be a decimal integer string such as "2". Any other text throws
        // NumberFormatException before the request is sent.
        if (!TextUtils.isEmpty(gender)) params.put("gender", Integer.parseInt(gender));

        // Location and device are optional here and skipped when null, unlike in uploadAvatar.
        if (MyApplication.location != null) {
            params.put("lat", MyApplication.location.getLat());
            params.put("lon", MyApplication.location.getLon());
        }
        if (MyApplication.device != null) {
            params.put("deviceType", MyApplication.device.getType());
            params.put("deviceImei", MyApplication.device.getImei());
            params.put("deviceId", MyApplication.device.getId());
        }

        Call<Result<UserInfo>> call = apiService.updateUserInfo(params);
        call.enqueue(callback);

        return call;
    }

    public Call uploadAvatar(File file, Callback<Result<UserInfo>> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        // Device and user are read without checks, so both must be set or this throws
        // NullPointerException. Each text part is created with a null media type, which OkHttp
        // sends as UTF-8 text.
        params.put("deviceId", RequestBody.create(null, MyApplication.device.getId()));
        params.put("deviceType", RequestBody.create(null, MyApplication.device.getType()));
        params.put("deviceImei", RequestBody.create(null, MyApplication.device.getImei()));
        params.put("loginToken", RequestBody.create(null, MyApplication.user.getLoginToken()));
        params.put("id", RequestBody.create(null, MyApplication.user.getId()));
        if (MyApplication.location != null) {
            // lat and lon become strings by concatenation with "", so 31.2 is sent as "31.2".
            params.put("lat", RequestBody.create(null, MyApplication.location.getLat() + ""));
            params.put("lon", RequestBody.create(null, MyApplication.location.getLon() + ""));
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);

        Call<Result<UserInfo>> call = apiService.updateUserInfoWithAvatar(params, photo);
        call.enqueue(callback);

        return call;
    }
}
