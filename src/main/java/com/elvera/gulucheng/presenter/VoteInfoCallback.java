/*
 * Turns the reply to a survey request from a RecommendPresenter into a list of option and vote
 * pairs for that presenter's view. The ListView and TextView given at construction are not touched
 * here; they are passed through to showRecommend together with the list. A transport status other
 * than 200 and a thrown failure lead to update code 1, a body code of 2011 only hides the loading
 * indicator, and other body codes except 200 lead to update code 2. On 200 the up to five options
 * in the payload are copied in order, and empty ones are skipped.
 */
package com.elvera.gulucheng.presenter;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.SurveyEventType;
import com.elvera.gulucheng.bean.VoteInfo;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class VoteInfoCallback implements ApiClient.ApiCallback<Result<SurveyEventType>> {
    final RecommendPresenter presenter;
    /**
     * The widgets are held only so that the view's showRecommend can be given them with the reply.
     */
    final ListView listView;
    final TextView textView;

    VoteInfoCallback(RecommendPresenter presenter, ListView listView, TextView textView) {
        this.presenter = presenter;
        this.listView = listView;
        this.textView = textView;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<SurveyEventType>> call, ApiClient.ApiResponse<Result<SurveyEventType>> response) {
        // Nothing is built or shown while the presenter's view is null.
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<SurveyEventType> body = response.body();
            // 2011 is checked before the general non-200 case so that it only hides the loading
            // indicator.
            if (body.getCode() == 2011)
                presenter.view.hideLoading();
            else if (body.getCode() != 200) {
                presenter.view.update(2, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + body.getMessage());
            } else {
                SurveyEventType curEvent = body.getData();
                // Collect the options that are set, each with its vote count
                List<VoteInfo> vote = new ArrayList<>();
                // TextUtils.isEmpty is true for both null and zero-length text, so an option
                // counts as set only when it has at least one character.
                if (!TextUtils.isEmpty(curEvent.getOption1())) {
                    VoteInfo item = new VoteInfo();
                    item.setOption(curEvent.getOption1());
                    item.setVote(curEvent.getVotes1());
                    vote.add(item);
                }
                // Each slot is tested on its own, so a gap does not stop later options from being
                // read. For example, with option1 and option3 set and option2 empty, the list ends
                // up as [option1, option3].
                if (!TextUtils.isEmpty(curEvent.getOption2())) {
                    VoteInfo item = new VoteInfo();
                    item.setOption(curEvent.getOption2());
                    item.setVote(curEvent.getVotes2());
                    vote.add(item);
                }
                if (!TextUtils.isEmpty(curEvent.getOption3())) {
                    VoteInfo item = new VoteInfo();
                    item.setOption(curEvent.getOption3());
                    item.setVote(curEvent.getVotes3());
                    vote.add(item);
                }
                if (!TextUtils.isEmpty(curEvent.getOption4())) {
                    VoteInfo item = new VoteInfo();
                    item.setOption(curEvent.getOption4());
                    item.setVote(curEvent.getVotes4());
                    vote.add(item);
                }
                // The list holds zero to five entries in slot order, and each option keeps the
                // vote count from its own slot.
                if (!TextUtils.isEmpty(curEvent.getOption5())) {
                    VoteInfo item = new VoteInfo();
                    item.setOption(curEvent.getOption5());
                    item.setVote(curEvent.getVotes5());
                    vote.add(item);
                }
                // The list is passed even when it is empty, that is, when no option text was set.
                presenter.view.showRecommend(vote, listView, textView);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<SurveyEventType>> call, Throwable t) {
        if (presenter.view != null) {
            // A thrown failure shows the same update code 1 as a transport status other than 200.
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
