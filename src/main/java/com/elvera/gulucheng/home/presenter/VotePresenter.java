/*
 * Sends a vote through VoteApi and rebuilds the returned survey totals into a list of VoteInfo for
 * HomeView.showVoteResult. The reply goes through the same checks as in HomePresenter, in the same
 * order: a null view, the HTTP status, body code 2011, other body codes, then null data.
 * removeView clears the view so that late replies do nothing.
 */
package com.elvera.gulucheng.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.SurveyEventType;
import com.elvera.gulucheng.common.model.VoteInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.home.remote.VoteApi;
import com.elvera.gulucheng.home.view.HomeView;
import com.elvera.gulucheng.network.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VotePresenter extends BasePresenter {

    /**
     * Cleared by removeView; callbacks test it before each screen update.
     */
    private HomeView view;
    private VoteApi voteApi;
    private Context context;

    public VotePresenter(Context context, HomeView view) {
        super(view, context);
        this.context = context;
        voteApi = new VoteApi(context);
        this.view = view;
    }



    @Override
    public void removeView() {
        view = null;
    }


    /**
     * listView and votersTv are not used here; they are passed unchanged to showVoteResult once
     * the response arrives.
     */
    public void submitVote(RecommendInfo item, int position, ListView listView, TextView votersTv) {
        // The offline branch uses view without a null check, so this must be called while the view
        // is attached.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
        } else {
            // position is passed through to VoteApi, which turns it into the name of the votes
            // field it increments.
            addCall(voteApi.submitVote(item,position, new Callback<Result<SurveyEventType>>() {

                @Override
                public void onResponse(Call<Result<SurveyEventType>> call, Response<Result<SurveyEventType>> response) {
                    if (VotePresenter.this.view != null) {
                        if (response.code() != 200) {
                            Logger.d("MNC","================.."+response.message());
                            VotePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }else {
                            Result result = response.body();
                            if (result.getCode() == 2011) {
                                VotePresenter.this.view.repeatLogin();
                            }else if (result.getCode() != 200) {
                                VotePresenter.this.view.handleError(2, result.getMessage());
                                Logger.e("MNC", "-----------------Message:" + result.getMessage());
                            } else {
                                if (result.getData()==null){
                                    VotePresenter.this.view.handleError(3, "获取数据失败，请稍后再试");
                                }else {
                                    // The survey carries five fixed option slots, each with its
                                    // own text and vote count, and they are copied into a list in
                                    // slot order.
                                    SurveyEventType data = (SurveyEventType) result.getData();
                                    List<VoteInfo> list = new ArrayList<>();
                                    // Slots with null or empty text are skipped, so list indexes
                                    // can drift from slot numbers. For example, if option2 is
                                    // empty, list index 1 holds slot 3.
                                    if (!TextUtils.isEmpty(data.getOption1())){
                                        VoteInfo temp = new VoteInfo();
                                        temp.setOption(data.getOption1());
                                        temp.setVote(data.getVotes1());
                                        list.add(temp);
                                    }
                                    if (!TextUtils.isEmpty(data.getOption2())){
                                        VoteInfo temp = new VoteInfo();
                                        temp.setOption(data.getOption2());
                                        temp.setVote(data.getVotes2());
                                        list.add(temp);
                                    }
                                    if (!TextUtils.isEmpty(data.getOption3())){
                                        VoteInfo temp = new VoteInfo();
                                        temp.setOption(data.getOption3());
                                        temp.setVote(data.getVotes3());
                                        list.add(temp);
                                    }if (!TextUtils.isEmpty(data.getOption4())){
                                        VoteInfo temp = new VoteInfo();
                                        temp.setOption(data.getOption4());
                                        temp.setVote(data.getVotes4());
                                        list.add(temp);
                                    }if (!TextUtils.isEmpty(data.getOption5())){
                                        VoteInfo temp = new VoteInfo();
                                        temp.setOption(data.getOption5());
                                        temp.setVote(data.getVotes5());
                                        list.add(temp);
                                    }
                                    // The widgets from submitVote are returned alongside the list
                                    // so the view can refresh the entry that was voted on.
                                    VotePresenter.this.view.showVoteResult(list,listView,votersTv);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<SurveyEventType>> call, Throwable e) {
                    if (VotePresenter.this.view != null) {
                        VotePresenter.this.view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("MNC", "-----------------Message:" + e.getMessage());
                    }
                }
            }));
        }
    }
}
