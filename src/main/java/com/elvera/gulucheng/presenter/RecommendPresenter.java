/*
 * Sends a vote for a RecommendInfo item of the given type. The ListView and TextView are passed on
 * to VoteInfoCallback together with this presenter.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.VoteRequest;
import com.elvera.gulucheng.view.contract.RecommendView;

public class RecommendPresenter extends BasePresenter {
    RecommendView view;
    private VoteRequest recommendRepository;

    private Context context;

    /**
     * The view is stored in a package-private field so callbacks built with this presenter can
     * reach it.
     */
    public RecommendPresenter(Context context, RecommendView view) {
        this.context = context;
        this.recommendRepository = new VoteRequest(context);
        this.view = view;
    }

    /**
     * 点赞功能
     */
    public void loadRecommend(RecommendInfo info, int type, ListView listView, TextView textView) {
        // When offline, only showLoading is called and no vote is sent.
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            addCall(recommendRepository.vote(info, type, new VoteInfoCallback(this, listView, textView)));
        }
    }

}
