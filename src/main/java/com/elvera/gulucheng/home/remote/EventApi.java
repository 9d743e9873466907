/*
 * Builds request parameter maps from the shared MyApplication state and the caller's arguments,
 * then enqueues Retrofit calls on ApiService. Each method returns the Call already enqueued, so
 * the callback runs asynchronously and the caller can keep the Call. getRecommendList tolerates a
 * missing user or device, but enrollEvent and cancelEvent read userInfo, deviceInfo and
 * locationInfo directly, so these must all be set first.
 */
package com.elvera.gulucheng.home.remote;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class EventApi extends BaseService {

    /**
     * Created per instance from the shared Retrofit object supplied by RetrofitProvider.
     */
    ApiService apiService;


    public EventApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    // -----------------获取推荐活动
    public Call getRecommendList(int offset,double lat,double lon, Callback<Result<List<RecommendInfo>>> callback) {
        Map<String,Object> params = new HashMap<>();
        // uid and loginToken are sent only when a user is present, and deviceId only when device
        // info exists, so anonymous requests still carry lat, lon and offset.
        if (MyApplication.userInfo!=null){
            params.put("uid",MyApplication.userInfo.getId());
        }
        if (MyApplication.deviceInfo!=null){
            params.put("deviceId",MyApplication.deviceInfo.getId());
        }
        params.put("lat",lat);
        params.put("lon",lon);
        if (MyApplication.userInfo!=null){
            params.put("loginToken", MyApplication.userInfo.getLoginToken());
        }
        params.put("offset",offset);
        Call<Result<List<RecommendInfo>>> call = apiService.getRecommendEvents(params);
        // The call is started before it is returned, so the caller receives a request that is
        // already in flight.
        call.enqueue(callback);
        return call;
    }

    // -----------------活动报名服务
    public Call enrollEvent(int fromEid,int eid, Callback<Result> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("fromEid",fromEid);
        params.put("uid", MyApplication.userInfo.getId());
        params.put("eid",eid);
        // TextUtils.isEmpty treats a null city as empty. Province "A", city "B" and district "C"
        // give "A-B-C", while an empty city gives "A-C"; the result is URL-encoded.
        if (TextUtils.isEmpty(MyApplication.locationInfo.getCity())){
            params.put("eventCity", URLEncoder.encode(MyApplication.locationInfo.getProvince()+"-"+
                    MyApplication.locationInfo.getDistrict()));
        }else {
            params.put("eventCity",URLEncoder.encode(MyApplication.locationInfo.getProvince()+"-"+
                    MyApplication.locationInfo.getCity()+"-"+MyApplication.locationInfo.getDistrict()));
        }
        params.put("lat", MyApplication.locationInfo.getLat());
        params.put("lon", MyApplication.locationInfo.getLon());
        params.put("deviceType",MyApplication.deviceInfo.getType());
        params.put("deviceImei",MyApplication.deviceInfo.getImei());
        params.put("deviceId",MyApplication.deviceInfo.getId());
        // The same parameter set is posted to spreadEvent with an explicit JSON content-type
        // argument.
        Call<Result> call = apiService.spreadEvent(params, "application/json;charset=utf-8");
        call.enqueue(callback);
        return call;
    }

    // -----------------活动跳过服务
    public Call cancelEvent(int fromEid,int eid, Callback<Result> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("fromEid",fromEid);
        params.put("uid", MyApplication.userInfo.getId());
        params.put("eid",eid);
        if (TextUtils.isEmpty(MyApplication.locationInfo.getCity())){
            params.put("eventCity", URLEncoder.encode(MyApplication.locationInfo.getProvince()+"-"+
                    MyApplication.locationInfo.getDistrict()));
        }else {
            params.put("eventCity",URLEncoder.encode(MyApplication.locationInfo.getProvince()+"-"+
                    MyApplication.locationInfo.getCity()+"-"+MyApplication.locationInfo.getDistrict()));
        }
        params.put("lat", MyApplication.locationInfo.getLat());
        params.put("lon", MyApplication.locationInfo.getLon());
        params.put("deviceType",MyApplication.deviceInfo.getType());
        params.put("deviceImei",MyApplication.deviceInfo.getImei());
        params.put("deviceId",MyApplication.deviceInfo.getId());
        Call<Result> call = apiService.skipEvent(params, "application/json;charset=utf-8");
        call.enqueue(callback);
        return call;
    }
}
