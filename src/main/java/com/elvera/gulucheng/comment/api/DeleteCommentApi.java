/*
 * Sends a request to delete one comment. deleteComment pairs the event id and the comment id with
 * the current user's id and login token, enqueues the call with the caller's callback, and returns
 * the Call.
 */
package com.elvera.gulucheng.comment.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class DeleteCommentApi extends BaseService {
    ApiService apiService;

    public DeleteCommentApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 评论删除
     */
    public Call deleteComment(int eid, int id, Callback<Result> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", MyApplication.userInfo.getId());
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        map.put("id", id);

        // The response is typed as a raw Result, so callers get no typed payload, only the
        // result's code and message.
        Call<Result> call = apiService.deleteComment(map);
        call.enqueue(callback);
        return call;
    }
}
