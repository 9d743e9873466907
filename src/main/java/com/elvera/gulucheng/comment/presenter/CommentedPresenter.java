/*
 * Loads the list of events the current user has commented on and hands it to a UserEventView.
 * loadCommentedList enqueues a CommentedApi request through addCall. Its callback checks the HTTP
 * status, then the result code, then the data, and calls handleError, repeatLogin or
 * showCommentedList. removeView clears the view field, and every callback returns early when that
 * field is null, so responses that arrive after removal are dropped.
 */
package com.elvera.gulucheng.comment.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.comment.api.CommentedApi;
import com.elvera.gulucheng.comment.model.CommentedList;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.comment.view.UserEventView;
import com.elvera.gulucheng.network.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentedPresenter extends BasePresenter {
    private CommentedApi commentedApi;
    private UserEventView view;

    public CommentedPresenter(Context context, UserEventView userEventView) {
        super(userEventView, context);

        this.view = userEventView;

        this.commentedApi = new CommentedApi(context);
    }

    public void loadCommentedList(int offset) {
        addCall(commentedApi.getMyComments(offset, new Callback<Result<CommentedList>>() {
            @Override
            public void onResponse(Call<Result<CommentedList>> call, Response<Result<CommentedList>> response) {
                if (view == null) {
                    return;
                }
                if (response.code()!=200) {
                    Logger.error("MNC", "================.." + response.message());
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result result = response.body();
                    if (result.getCode()==2011) {// 2011表示需要重新登录
                        view.repeatLogin();
                    }
                    else if (result.getCode()!=200) {
                        // For any result code other than 200 and 2011, the server's message is
                        // shown to the user as is.
                        view.handleError(2, result.getMessage());
                        Logger.debug("MNC", "-----------------Message:"+result.getMessage());
                    }
                    else {
                        // A successful result with no data is reported as code 1, the same as a
                        // network or HTTP failure.
                        if (result.getData() == null) {
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                            return;
                        }
                        List<UserEventInfo> eventInfoList = ((CommentedList)(result.getData())).getList();
                        // thisCount comes from the same CommentedList object as the list and is
                        // passed to the view with it.
                        int thisCount = ((CommentedList)(result.getData())).getThisCount();
                        view.showCommentedList(eventInfoList, thisCount);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<CommentedList>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                Logger.debug("MNC", "-----------------Message:"+t.getMessage());
            }
        }));

    }

    @Override
    public void removeView() {
        // After this, pending callbacks find a null view and return without touching the UI.
        this.view = null;
    }
}
