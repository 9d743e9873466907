/*
 * Builds the request parameters for the comment-list, post-comment and comment-count calls and
 * starts each one asynchronously through a Retrofit ApiService. Every method adds the current
 * user's id and login token, read from MyApplication.userInfo, to a fresh map. It then enqueues
 * the call with the caller's callback and returns that same Call, so the caller can keep it or
 * cancel it. The ApiService is created once in the constructor and shared by all three methods.
 */
package com.elvera.gulucheng.comment.api;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.comment.model.CommentInfo;
import com.elvera.gulucheng.comment.model.CommentInfoList;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class CommentApi extends BaseService {

    ApiService apiService;

    public CommentApi(Context context) {
        super(context);
        apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    // 获取 评论列表
    public Call getComments(int eid, int offset, int fromNewNotice, Callback<Result<CommentInfoList>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("offset", offset);
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        map.put("uid", MyApplication.userInfo.getId());
        map.put("fromNewNotice", fromNewNotice);
        Call<Result<CommentInfoList>> call = apiService.getCommentList(map);
        // enqueue returns at once and the result reaches the callback later, so the returned Call
        // is the caller's only handle on the running request.
        call.enqueue(callback);
        return call;
    }

    // 增加评论
    public Call postComment(int eid, int replyToUid, int fromCommentId, String comment, Callback<Result<CommentInfo>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApplication.userInfo.getId());
        map.put("eid", eid);
        // The reply fields are sent only as a pair. If either one is 0, for example replyToUid 5
        // with fromCommentId 0, neither key is added and the comment is sent without reply data.
        if (replyToUid != 0 && fromCommentId != 0) {
            map.put("replyToUid", replyToUid);
            map.put("fromCommentId", fromCommentId);
        }

        map.put("comment", comment);
        map.put("loginToken", MyApplication.userInfo.getLoginToken());
        Call<Result<CommentInfo>> call = apiService.commentEvent(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取事件的评论数量
     */
    public Call getNewCommentCount(int eid, Callback<Result<Integer>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApplication.userInfo.getId());
        map.put("eid", eid);
        map.put("loginToken", MyApplication.userInfo.getLoginToken());

        Call<Result<Integer>> call = apiService.countComment(map);
        call.enqueue(callback);
        return call;
    }
}
