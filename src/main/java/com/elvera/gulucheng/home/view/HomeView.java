/*
 * Screen contract driven by HomePresenter and VotePresenter, adding result, detail, notice-dot and
 * empty-state callbacks to BaseView, which supplies the network-error and login handlers.
 */
package com.elvera.gulucheng.home.view;

import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.VoteInfo;

import java.util.List;
import java.util.Map;

public interface HomeView extends BaseView {
    void showRecommend(List<RecommendInfo> recommendInfos);

    void showVoteResult(List<VoteInfo> list, ListView listView, TextView votersTv);

    void showEventDetail(Map<String, Object> obj, RecommendInfo item);

    void setNoticeDot(boolean hasNew);

    void showEmpty();
}
