/*
 * Builds request parameters for the label screens and starts asynchronous network calls through
 * the inherited iService. Every public method puts the signed-in user's uid and loginToken from
 * MyApplication.userInfo into a fresh map and adds its own arguments. It then hands the map to the
 * matching iService method, enqueues the Call with the caller's callback and returns that Call.
 * Results arrive only through the callback, and the returned Call is what the presenters pass to
 * addCall.
 */
package com.elvera.gulucheng.label.interactor;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.label.model.LabelCardListModel;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.network.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 标签模块交互层
 *
 */

public class LabelInteractor extends BaseService {

    /**
     * Passes the context to BaseService, which supplies the iService field that every request
     * below uses.
     */
    public LabelInteractor(Context context) {
        super(context);
    }

    /**
     * 获取标签列表
     */
    public Call getLabelList(int userType, int limit, int offset, Callback<Result<LabelListModel<LabelInfoModel>>> callback) {
        // MyApplication.userInfo must already be set: these getters run on the calling thread, so
        // a null userInfo throws before any request is made.
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("userType", userType);
        p.put("limit", limit);
        p.put("offset", offset);

        Call<Result<LabelListModel<LabelInfoModel>>> call = iService.getLabelList(p);
        // enqueue returns at once and runs the request asynchronously, so the Call is returned
        // before any result exists and the callback fires later.
        call.enqueue(callback);
        return call;
    }

    /**
     * 关注标签
     */
    public Call fcouseOnLabel(int userType, int lableId, Callback<Result> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("userType", userType);
        p.put("lableId", lableId);
        Call<Result> call = iService.fcouseOnLabel(p);
        call.enqueue(callback);
        return call;
    }

    /**
     * 取消关注标签
     */
    public Call cancelFcouseOnLabel(int userType, int id, Callback<Result> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("userType", userType);
        // Unlike fcouseOnLabel, the cancel request sends its argument under the key id rather than
        // lableId.
        p.put("id", id);
        Call<Result> call = iService.cancelFcouseOnLabel(p);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取标签信息
     */
    public Call getLabelProfile(int userType, int lableId, Callback<Result<LabelInfoModel>> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("userType", userType);
        p.put("lableId", lableId);
        Call<Result<LabelInfoModel>> call = iService.getLabelProfile(p);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取某一个标签下的用户列表
     */
    public Call getLabelUserList(int userType, int lableId, int limit, int offset, Callback<Result<LabelListModel<LabelBizModel>>> callback) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("userType", userType);
        p.put("lableId", lableId);
        // limit and offset pass through unchanged; LabelUserListPresenter calls this with a limit
        // of 10.
        p.put("limit", limit);
        p.put("offset", offset);
        Call<Result<LabelListModel<LabelBizModel>>> call = iService.getLabelUserList(p);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取某一个标签下的卡片(分页)
     */
    public Call getLabelCards(int lableId, int limit, int offset, Callback<Result<LabelCardListModel>> callback) {
        // Unlike the other requests, this one sends no userType.
        Map<String, Object> p = new HashMap<>();
        p.put("uid", MyApplication.userInfo.getId());
        p.put("loginToken", MyApplication.userInfo.getLoginToken());
        p.put("lableId", lableId);
        p.put("limit", limit);
        p.put("offset", offset);
        Call<Result<LabelCardListModel>> call = iService.getLabelCards(p);
        call.enqueue(callback);
        return call;
    }
}
