/*
 * Publishes a picture card. publishPicCard reads user, device and location fields from the static
 * MyApplication state and wraps each in a multipart text body. It adds the optional red-package
 * fields, turns each file into an image part, and sends both to ApiService.publishMedia. The
 * request runs asynchronously, so the caller's callback gets the result. The API client is built
 * once in the constructor and reused for each call.
 */
package com.elvera.gulucheng.publish_card.issue;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class PicCardIssuer extends BaseService {
    ApiService api;

    public PicCardIssuer(Context context) {
        super(context);
        // Creates the ApiService proxy from the shared Retrofit instance; publishPicCard sends its
        // request through it.
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call publishPicCard(String remark, RedPackageParameter redPackageParameter, List<File> files, Callback<Result<IssueResult>> callback) {
        Map<String, RequestBody> params = new HashMap<>();
        // Each text field is wrapped in a RequestBody with no media type, because publishMedia
        // takes the form as multipart parts. userInfo and deviceInfo must already be set, or these
        // calls throw a NullPointerException.
        params.put("uid", RequestBody.create(null, MyApplication.userInfo.getId()));
        params.put("deviceId", RequestBody.create(null, MyApplication.deviceInfo.getId()));
        params.put("deviceType", RequestBody.create(null, MyApplication.deviceInfo.getType()));
        params.put("deviceImei", RequestBody.create(null, MyApplication.deviceInfo.getImei()));
        params.put("loginToken", RequestBody.create(null, MyApplication.userInfo.getLoginToken()));
        // Without location info, lat and lon are left out and eventCity falls back to a fixed
        // placeholder text.
        if (MyApplication.locationInfo != null) {
            params.put("lat", RequestBody.create(null, MyApplication.locationInfo.getLat() + ""));
            params.put("lon", RequestBody.create(null, MyApplication.locationInfo.getLon() + ""));
            // eventCity joins the parts with dashes and skips an empty city. Province A, empty
            // city and district C give A-C, while city B gives A-B-C.
            if (TextUtils.isEmpty(MyApplication.locationInfo.getCity()))
                params.put("eventCity", RequestBody.create(null, MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getDistrict()));
            else
                params.put("eventCity", RequestBody.create(null, MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getCity() + "-" + MyApplication.locationInfo.getDistrict()));
            // This check runs after eventCity is built, so put replaces it. An empty province
            // always yields the placeholder, whatever city and district hold.
            if (TextUtils.isEmpty(MyApplication.locationInfo.getProvince())) {
                params.put("eventCity", RequestBody.create(null, "位置很神秘"));
            }
        } else {
            params.put("eventCity", RequestBody.create(null, "位置很神秘"));
        }
        params.put("eventType", RequestBody.create(null, "pic"));
        // mobile and nickName are sent only when non-empty; a null or empty value leaves the key
        // out.
        if (!TextUtils.isEmpty(MyApplication.userInfo.getMobile()))
            params.put("mobile", RequestBody.create(null, MyApplication.userInfo.getMobile()));
        if (!TextUtils.isEmpty(MyApplication.userInfo.getNickName()))
            params.put("nickName", RequestBody.create(null, MyApplication.userInfo.getNickName()));
        params.put("eventPicVo.remark", RequestBody.create(null, remark));
        // Red-package fields are sent only when a parameter object is given, each converted to its
        // string form.
        if (redPackageParameter != null) {
            params.put("redPackageType", RequestBody.create(null, String.valueOf(redPackageParameter.getRedPackageType())));
            params.put("totalAmount", RequestBody.create(null, String.valueOf(redPackageParameter.getTotalAmoun())));
            params.put("expectSpreads", RequestBody.create(null, String.valueOf(redPackageParameter.getExpectSpreads())));
            params.put("useReward", RequestBody.create(null, String.valueOf(redPackageParameter.getUseReward())));
        }

        List<MultipartBody.Part> imgParts = new ArrayList();
        // Each file becomes a form part named by its index from 0, so two files go out as file0
        // and file1 under their own file names. An empty list sends no image parts.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Logs each file's size in bytes before it is attached.
            Logger.log("P5", "======" + files.get(i).length() + "");
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file" + i, file.getName(), body);
            imgParts.add(imgPart);
        }
        //发起网络请求
        Call data = api.publishMedia(params, imgParts);
        // enqueue runs the request off the calling thread and reports to callback. The same Call
        // is returned so the caller can cancel it.
        data.enqueue(callback);
        return data;
    }
}
