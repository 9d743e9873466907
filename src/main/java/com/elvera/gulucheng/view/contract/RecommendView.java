/*
 * View contract for votes and recommendations, each with its own load trigger. showVotes receives
 * the ListView and hint TextView to fill along with the VoteInfo list.
 */
package com.elvera.gulucheng.view.contract;

import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.VoteInfo;

import java.util.List;

public interface RecommendView extends BaseView {

    void loadVotes();

    void loadRecommends();

    void showVotes(List<VoteInfo> userEvents, ListView voteRecommendList, TextView llNullHint);

    void showRecommends(List<RecommendInfo> recommendInfos);
}
