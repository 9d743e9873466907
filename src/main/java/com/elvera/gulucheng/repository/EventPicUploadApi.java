/*
 * Publishes a picture event as a multipart request. Text fields are wrapped as RequestBody values
 * in a map, each image file becomes its own file part, and both go to ApiService.publishMedia.
 * User, device and optional location data come from MyApplication's static fields, so user and
 * device must be set before calling.
 */
package com.elvera.gulucheng.repository;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 发布图片事件
 */
public class EventPicUploadApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public EventPicUploadApi(Context context) {
        super(context);
    }

    /**
     * 发送图片事件
     * @param remark 描述
     * @param pics 图片
     * @param callback 回调
     * @return call
     */
    public Call uploadEventPics(String remark, List<File> pics, Callback<Result<Integer>> callback){
        // Each text field is a RequestBody created with no media type, because the multipart map
        // takes RequestBody values rather than plain strings.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("uid", RequestBody.create(null, MyApplication.user.getId()));
        params.put("deviceId", RequestBody.create(null, MyApplication.device.getId()));
        params.put("deviceType", RequestBody.create(null, MyApplication.device.getType()));
        params.put("deviceImei", RequestBody.create(null, MyApplication.device.getImei()));
        params.put("loginToken", RequestBody.create(null, MyApplication.user.getLoginToken()));
        // Location fields are left out entirely when no fix has arrived yet.
        if(MyApplication.location != null){
            params.put("lat", RequestBody.create(null, MyApplication.location.getLat()+""));
            params.put("lon", RequestBody.create(null, MyApplication.location.getLon()+""));
            // eventCity joins the parts with hyphens and skips an empty city. Province Zhejiang,
            // empty city and district Xihu give Zhejiang-Xihu; city Hangzhou gives
            // Zhejiang-Hangzhou-Xihu. A null province or district appears as the text null.
            if(TextUtils.isEmpty(MyApplication.location.getCity())){
                params.put("eventCity", RequestBody.create(null, MyApplication.location.getProvince()+"-"+MyApplication.location.getDistrict()));
            }else{
                params.put("eventCity", RequestBody.create(null, MyApplication.location.getProvince()+"-"+MyApplication.location.getCity()+"-"+MyApplication.location.getDistrict()));
            }
        }
        params.put("eventType", RequestBody.create(null, "pic"));
        // Mobile and nickname are sent only when non-empty.
        if(!TextUtils.isEmpty(MyApplication.user.getMobile())){
            params.put("mobile", RequestBody.create(null, MyApplication.user.getMobile()));
        }
        if(!TextUtils.isEmpty(MyApplication.user.getNickName())){
            params.put("nickName", RequestBody.create(null, MyApplication.user.getNickName()));
        }
        params.put("eventPicVo.remark", RequestBody.create(null, remark));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int index = 0; index < pics.size(); index++) {
            File file = pics.get(index);
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            file);
            // MultipartBody.Part is used to send also the actual file name
            parts.add(MultipartBody.Part.createFormData("file"+index, file.getName(), requestFile));
        }
        Call<Result<Integer>> call = service.publishMedia(params, parts);
        call.enqueue(callback);
        return call;
    }
}
