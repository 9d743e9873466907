/*
 * Builds a vote request from the tapped item and the logged-in user and enqueues it on ApiService,
 * returning the running Call. It reads MyApplication.userInfo and item.getEventVoteVo() directly,
 * so both must be non-null.
 */
package com.elvera.gulucheng.home.remote;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.SurveyEventType;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class VoteApi extends BaseService {

    ApiService apiService;

    public VoteApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    // -----------------提交投票
    public Call submitVote(RecommendInfo item,int position,Callback<Result<SurveyEventType>> callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("id",item.getEventVoteVo().getId());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        params.put("uid",MyApplication.userInfo.getId());
        params.put("eid",item.getEid());
        // mobile and eventCity are sent only when they are non-empty; the other fields are always
        // sent.
        if (!TextUtils.isEmpty(item.getMobile())){
            params.put("mobile",item.getMobile());
        }
        if (!TextUtils.isEmpty(item.getEventCity())){
            params.put("eventCity",item.getEventCity());
        }
        // The item's id is sent as fromEid, matching how HomePresenter.enrollEvent uses it.
        params.put("fromEid",item.getId());
        params.put("voteType",item.getEventVoteVo().getVoteType());

        // The zero-based position becomes a one-based field name, so position 0 sends "votes1" =
        // 1, which lines up with the five slots read back in VotePresenter.
        params.put("votes"+(position+1),1);
        Call<Result<SurveyEventType>> call = apiService.voteEvent(params);
        call.enqueue(callback);
        return call;
    }

}
