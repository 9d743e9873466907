/*
 * Sends comment requests for an event through the Retrofit ApiService: a paged comment list,
 * posting a comment, and a count. Each method builds a parameter map with the logged-in user's uid
 * and loginToken from MyApplication.user. It then enqueues the call asynchronously and returns it
 * so the caller can cancel it. Results arrive only in the supplied callback.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.CommentInfoList;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 评论API
 */
public class CommentApi extends BaseApi {
    /**
     * Each instance builds its own ApiService proxy from RetrofitClient.getRetrofit() when it is
     * constructed.
     */
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public CommentApi(Context context) {
        super(context);
    }

    /**
     * 分页获取事件评论
     * @param eid 事件ID
     * @param offset 分页偏移值
     * @param fromNewComment 新评论开始值
     * @param callback 回调
     * @return call
     */
    public Call getCommentList(int eid, int offset, int fromNewComment, Callback<Result<CommentInfoList>> callback) {
        // offset and fromNewComment are passed through unchanged alongside eid.
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eid);
        params.put("offset", offset);
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("uid", MyApplication.user.getId());
        params.put("fromNewComment", fromNewComment);
        Call<Result<CommentInfoList>> call = service.getCommentList(params);
        // The call is enqueued before it is returned, so the caller must not enqueue or execute it
        // again, only cancel it.
        call.enqueue(callback);
        return call;
    }

    /**
     * 提交事件评论
     * @param eid 事件ID
     * @param comment 评论内容
     * @param callback 回调
     * @return call
     */
    public Call addComment(int eid, String comment, Callback<Result<CommentInfo>> callback){
        // MyApplication.user must be set; if it is null, reading the id throws before any request
        // is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("eid", eid);
        params.put("comment", comment);
        params.put("loginToken", MyApplication.user.getLoginToken());
        Call<Result<CommentInfo>> call = service.commentEvent(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取评论数
     * @param subjectId 事件ID
     * @param callback 回调
     * @return call
     */
    public Call praiseComment(int subjectId, Callback<Result<Integer>> callback){
        // Posts uid, subjectId as eid, and the token to the countComments endpoint; the callback
        // receives an Integer result.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApplication.user.getId());
        params.put("eid", subjectId);
        params.put("loginToken", MyApplication.user.getLoginToken());
        Call<Result<Integer>> call = service.countComments(params);
        call.enqueue(callback);
        return call;
    }
}
