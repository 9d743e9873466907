/*
 * Publishes a text event by posting a string map to ApiService.publishText. The map combines user,
 * device and optional location data from MyApplication's static fields with the content, and an
 * Integer result arrives in the callback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 发布文本事件
 */
public class EventTextApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventTextApi(Context context) {
        super(context);
    }

    /**
     * 发送文本事件
     * @param content 事件文本内容
     * @param callback 回调
     * @return call
     */
    public Call addTextEvent(String content, Callback<Result<Integer>> callback){
        // All values here are strings, so lat and lon are converted by string concatenation; for
        // example, 30.25 becomes "30.25".
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("deviceId", MyApplication.device.getId());
        params.put("deviceType", MyApplication.device.getType());
        params.put("deviceImei", MyApplication.device.getImei());
        params.put("loginToken", MyApplication.user.getLoginToken());
        // Without a location fix, lat, lon and eventCity are left out. Otherwise eventCity is
        // province-city-district, or province-district when the city is empty.
        if(MyApplication.location != null){
            params.put("lat", MyApplication.location.getLat()+"");
            params.put("lon", MyApplication.location.getLon()+"");
            if(TextUtils.isEmpty(MyApplication.location.getCity())){
                params.put("eventCity", MyApplication.location.getProvince()+"-"+MyApplication.location.getDistrict());
            }else{
                params.put("eventCity", MyApplication.location.getProvince()+"-"+MyApplication.location.getCity()+"-"+MyApplication.location.getDistrict());
            }
        }
        params.put("eventType", "text");
        // mobile and nickName are added only when the user has non-empty values.
        if(!TextUtils.isEmpty(MyApplication.user.getMobile())){
            params.put("mobile", MyApplication.user.getMobile());
        }
        if(!TextUtils.isEmpty(MyApplication.user.getNickName())){
            params.put("nickName", MyApplication.user.getNickName());
        }
        // The content travels under the dotted key eventTextVo.content, unlike the flat user and
        // device keys.
        params.put("eventTextVo.content", content);
        Call<Result<Integer>> call = service.publishText(params);
        call.enqueue(callback);
        return call;
    }
}
