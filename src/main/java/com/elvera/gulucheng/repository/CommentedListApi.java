/*
 * Requests one page of the list behind ApiService.getCommentedList. It sends uid and loginToken
 * from MyApplication.user plus an offset, and delivers the result asynchronously to the callback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.CommentedList;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 我评论的事件列表
 */
public class CommentedListApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public CommentedListApi(Context context) {
        super(context);
    }

    /**
     * Needs MyApplication.user to be set. The returned Call is already enqueued, so callers may
     * cancel it but must not run it again.
     */
    public Call getCommentedList(int offset, Callback<Result<CommentedList>> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("offset", offset);
        Call<Result<CommentedList>> call = service.getCommentedList(params);
        call.enqueue(callback);
        return call;
    }
}
