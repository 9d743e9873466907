/*
 * Casts a vote in an event's poll. The ids come from the RecommendInfo and its vote object, the
 * user's id and token come from MyApplication.user, and the chosen option is marked by a key built
 * from its index.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.SurveyEventType;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class VoteRequest extends BaseApi {
    ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);

    public VoteRequest(Context context) {
        super(context);
    }

    public Call vote(RecommendInfo eDetail, int index, Callback<Result<SurveyEventType>> callback) {
        Map<String, Object> params = new HashMap<>();
        // getEventVoteVo() must be non-null, as must MyApplication.user. fromEid comes from
        // getId() while eid comes from getEid(); these are two different fields.
        params.put("id", eDetail.getEventVoteVo().getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("uid", MyApplication.user.getId());
        params.put("eid", eDetail.getEid());
        // mobile, nickName and eventCity are sent only when non-empty.
        if (!TextUtils.isEmpty(eDetail.getMobile())) {
            params.put("mobile", eDetail.getMobile());
        }
        if (!TextUtils.isEmpty(eDetail.getNickName())) {
            params.put("nickName", eDetail.getNickName());
        }
        if (!TextUtils.isEmpty(eDetail.getEventCity())) {
            params.put("eventCity", eDetail.getEventCity());
        }
        params.put("fromEid", eDetail.getId());
        params.put("voteType", eDetail.getEventVoteVo().getVoteType());
        // The index is zero-based and the key one-based: index 0 sends votes1=1, and index 2 sends
        // votes3=1. Only that one key is set, and index is not range-checked.
        params.put("votes" + (index+1), 1);

        Call<Result<SurveyEventType>> call = apiService.voteEvent(params);
        call.enqueue(callback);

        return call;
    }
}
