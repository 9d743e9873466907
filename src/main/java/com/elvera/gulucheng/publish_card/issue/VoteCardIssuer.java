/*
 * Publishes a vote card. publishVoteCard builds one plain map from the user, device and location
 * fields held statically in MyApplication, a fixed vote type, the title and one key per option. It
 * adds the optional red-package fields, then queues ApiService.publishVote and returns the Call.
 * The outcome reaches the caller's callback.
 */
package com.elvera.gulucheng.publish_card.issue;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class VoteCardIssuer extends BaseService {
    ApiService api;

    public VoteCardIssuer(Context context) {
        super(context);
        // The API client is created once here and reused by each publishVoteCard call.
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    public Call publishVoteCard(String title, List<String> optionList, RedPackageParameter redPackageParameter, Callback<Result<IssueResult>> callback) {
        // Raw map with mixed value types: voteType and the red-package values are not converted to
        // strings.
        Map params = new HashMap<>();
        params.put("uid", MyApplication.userInfo.getId());
        params.put("deviceId", MyApplication.deviceInfo.getId());
        params.put("deviceType", MyApplication.deviceInfo.getType());
        params.put("deviceImei", MyApplication.deviceInfo.getImei());
        params.put("loginToken", MyApplication.userInfo.getLoginToken());
        // Without location info, lat and lon are skipped and eventCity is the placeholder.
        // Otherwise the parts are joined with dashes, for example A-B-C, or A-C when the city is
        // empty.
        if (MyApplication.locationInfo != null) {
            params.put("lat", MyApplication.locationInfo.getLat() + "");
            params.put("lon", MyApplication.locationInfo.getLon() + "");
            if (TextUtils.isEmpty(MyApplication.locationInfo.getCity()))
                params.put("eventCity", MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getDistrict());
            else
                params.put("eventCity", MyApplication.locationInfo.getProvince() + "-" + MyApplication.locationInfo.getCity() + "-" + MyApplication.locationInfo.getDistrict());
            // Checked after the join, so an empty province overrides the joined value with the
            // placeholder.
            if (TextUtils.isEmpty(MyApplication.locationInfo.getProvince())) {
                params.put("eventCity", "位置很神秘");
            }
        } else {
            params.put("eventCity", "位置很神秘");
        }
        params.put("eventType", "vote");
        // mobile and nickName are included only when non-empty.
        if (!TextUtils.isEmpty(MyApplication.userInfo.getMobile()))
            params.put("mobile", MyApplication.userInfo.getMobile());
        if (!TextUtils.isEmpty(MyApplication.userInfo.getNickName()))
            params.put("nickName", MyApplication.userInfo.getNickName());
        // voteType is always the integer 1; no argument selects another type.
        params.put("eventVoteVo.voteType", 1);
        params.put("eventVoteVo.title", title);
        // options are numbered from 1
        for (int i = 0; i < optionList.size(); i++) {
            // Options a and b give eventVoteVo.option1=a and eventVoteVo.option2=b; an empty list
            // adds no option keys.
            params.put("eventVoteVo.option" + (i + 1), optionList.get(i));
        }
        // Red-package keys appear only when a parameter object is passed.
        if (redPackageParameter != null) {
            params.put("redPackageType", redPackageParameter.getRedPackageType());
            params.put("totalAmount", redPackageParameter.getTotalAmoun());
            params.put("expectSpreads", redPackageParameter.getExpectSpreads());
            params.put("useReward", redPackageParameter.getUseReward());
        }

        Call data = api.publishVote(params);
        // enqueue sends the request asynchronously to callback; returning the Call lets the caller
        // cancel it.
        data.enqueue(callback);
        return data;
    }
}
