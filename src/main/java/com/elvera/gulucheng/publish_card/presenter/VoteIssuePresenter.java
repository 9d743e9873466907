/*
 * Publishes a vote card from a list of file strings plus red-package settings, and reports to a
 * VoteIssueView. With a connection, issueVote sends the view's uid, the list and the parameter
 * through VoteCardIssuer.publishVoteCard and registers the Call with addCall. Its error codes
 * differ from the other publish presenters: 2 for a non-200 HTTP status or a transport failure, 3
 * for both server rejections and empty data. removeView nulls the view so late callbacks do
 * nothing.
 */
package com.elvera.gulucheng.publish_card.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.publish_card.contract.VoteIssueView;
import com.elvera.gulucheng.publish_card.issue.VoteCardIssuer;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteIssuePresenter extends BasePresenter {

    /**
     * Null after removeView; every callback checks it before use.
     */
    private VoteIssueView view;
    private VoteCardIssuer api;
    private Context context;

    public VoteIssuePresenter(Context context, VoteIssueView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        this.api = new VoteCardIssuer(context);
    }

    /**
     * The list comes before the parameter here; offline, only showNoNetWork is called and nothing
     * is sent.
     */
    public void issueVote(List<String> files, RedPackageParameter parameter) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showNoNetWork();
        } else {
            Call<Result<IssueResult>> call = api.publishVoteCard(view.getUid(), files, parameter,new Callback<Result<IssueResult>>() {
                @Override
                public void onResponse(Call<Result<IssueResult>> call, Response<Result<IssueResult>> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.logError("AppLog", "================.." + response.message());
                            // In this presenter HTTP errors use code 2, not 1.
                            view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result<IssueResult> result = response.body();

                            // the server asks the user to log in again
                            if (result.getCode() == 2011) {
                                view.repeatLogin();
                            } else if (result.getCode() != 200) {
                                // Server rejections share code 3 with missing data, so the view
                                // can tell them apart only by the message text.
                                view.handleError(3, result.getMessage());
                                Logger.logInfo("AppLog", "-----------------Message:" + result.getMessage());
                            } else if(result.getData() == null){
                                view.handleError(3, "获取数据失败，请稍后再试");
                            } else {
                                // Reached only for body code 200 with non-null data.
                                view.showIssueResult(result.getData());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<Result<IssueResult>> call, Throwable t) {
                    if (view != null) {
                        // Transport failures match the HTTP-error code 2 used above.
                        view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        Logger.logInfo("AppLog", "-----------------Message:" + t.getMessage());
                    }
                }
            });
            // Registers the in-flight call with BasePresenter through addCall.
            addCall(call);
        }
    }

    @Override
    public void removeView() {
        this.view = null;
    }
}
