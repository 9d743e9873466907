/*
 * Submits a vote event built from view.getName and a list of option strings through EventVoteApi.
 * It first checks connectivity and then that there are at least two options.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.EventVoteApi;
import com.elvera.gulucheng.view.contract.ItemView;

import java.util.List;

public class VotePresenter extends BasePresenter {
    ItemView view;

    private Context context;

    private EventVoteApi voteModel;

    public VotePresenter(Context context, ItemView view) {
        this.context = context;
        this.view = view;
        voteModel = new EventVoteApi(context);
    }

    public void submitVote(List<String> items) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }

        // A null list and lists of size 0 or 1 all give update(1) and send nothing. For example,
        // ['A'] is rejected while ['A', 'B'] is sent. The connectivity check runs first, so an
        // offline device gets showLoading even when the list is too short.
        if (items == null || items.size() < 2) {
            view.update(1, "请输入至少两个选项");
            return;
        }

        c.b_2<Result> call = voteModel.addVoteEvent(view.getName(), items,new PublishCallback( this));
        addCall(call);
    }


}
