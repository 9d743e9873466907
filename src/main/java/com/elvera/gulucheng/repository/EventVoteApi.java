/*
 * Publishes a vote event. A map of user, device and optional location fields plus a title and
 * numbered options goes to ApiService.voteEvent, and the outcome is delivered asynchronously to
 * the callback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 发布投票事件
 */
public class EventVoteApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventVoteApi(Context context) {
        super(context);
    }

    /**
     * 发送投票事件
     * @param title 事件标题
     * @param options 选项
     * @param callback 回调
     * @return call
     */
    public Call addVoteEvent(String title, List<String> options, Callback<Result> callback){
        // This map mixes strings and numbers: lat and lon are still turned into strings, while
        // voteType is sent as the integer 1.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("deviceId", MyApplication.device.getId());
        params.put("deviceType", MyApplication.device.getType());
        params.put("deviceImei", MyApplication.device.getImei());
        params.put("loginToken", MyApplication.user.getLoginToken());
        // eventCity follows the same rule as text and picture events: province-city-district, or
        // province-district when the city is empty. All location keys are skipped when there is no
        // fix.
        if(MyApplication.location != null){
            params.put("lat", MyApplication.location.getLat()+"");
            params.put("lon", MyApplication.location.getLon()+"");
            if(TextUtils.isEmpty(MyApplication.location.getCity())){
                params.put("eventCity", MyApplication.location.getProvince()+"-"+MyApplication.location.getDistrict());
            }else{
                params.put("eventCity", MyApplication.location.getProvince()+"-"+MyApplication.location.getCity()+"-"+MyApplication.location.getDistrict());
            }
        }
        params.put("eventType", "vote");
        // mobile and nickName are included only when non-empty.
        if(!TextUtils.isEmpty(MyApplication.user.getMobile())){
            params.put("mobile", MyApplication.user.getMobile());
        }
        if(!TextUtils.isEmpty(MyApplication.user.getNickName())){
            params.put("nickName", MyApplication.user.getNickName());
        }
        params.put("eventVoteVo.voteType", 1);
        params.put("eventVoteVo.title", title);
        // 选项参数名从 option1 开始编号
        for(int i = 0; i < options.size(); i++){
            params.put("eventVoteVo.option"+(i+1), options.get(i));
        }
        Call<Result> call = service.voteEvent(params);
        call.enqueue(callback);
        return call;
    }
}
