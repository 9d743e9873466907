/*
 * Requests the list tied to a user id and routes the reply to a CommentedListCallback, which reads
 * this presenter's view field. detachView clears that field, and from then on the callback ignores
 * any reply.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.CommentedList;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.repository.CommentedListApi;
import com.elvera.gulucheng.view.contract.UserEventListView;

public class CommentPresenter extends BasePresenter {
    /**
     * Package-private so CommentedListCallback can reach it; detachView sets it to null.
     */
    UserEventListView view;
    private CommentedListApi model;

    public CommentPresenter(Context context, UserEventListView view) {
        this.view = view;
        model = new CommentedListApi(context);
    }

    public void loadComments(int userId) {
        // The returned call is handed to addCall from BasePresenter.
        ApiClient.ApiCall<Result<CommentedList>> call = model.getCommentedList(userId, new CommentedListCallback(this));
        addCall(call);
    }

    public void detachView() {
        this.view = null;
    }
}
