/*
 * Asks the server to delete a comment identified by the event id eid and the id argument,
 * authenticated with the current user's uid and loginToken.
 */
package com.elvera.gulucheng.repository;

import android.content.Context;

import com.elvera.gulucheng.api.ApiService;
import com.elvera.gulucheng.api.RetrofitClient;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class DeleteCommentApi extends BaseApi {
    ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);

    public DeleteCommentApi(Context context) {
        super(context);
    }

    /**
     * Enqueues immediately. The callback gets an untyped Result, so any payload is not parsed into
     * a specific type.
     */
    public Call deleteComment(int eid, int id, Callback<Result> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("eid", eid);
        params.put("uid", MyApplication.user.getId());
        params.put("loginToken", MyApplication.user.getLoginToken());
        params.put("id", id);
        Call<Result> call = service.deleteComment(params);
        call.enqueue(callback);
        return call;
    }
}
