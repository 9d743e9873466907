/*
 * Requests one page of the events the current user has commented on. getMyComments puts the user's
 * id, the login token and the caller's offset into a map, enqueues the ApiService call with the
 * given callback, and returns that Call.
 */
package com.elvera.gulucheng.comment.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.comment.model.CommentedList;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class CommentedApi extends BaseService {

    ApiService apiService;

    public CommentedApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /**
     * 获取我评论过的列表
     */
    public Call getMyComments(int offset, Callback<Result<CommentedList>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApplication.userInfo.getId());
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        // The offset is passed through unchanged, so choosing the page is left to the caller.
        map.put("offset", offset);

        Call<Result<CommentedList>> call = apiService.getCommentedList(map);
        call.enqueue(callback);
        return call;
    }
}
