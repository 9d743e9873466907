/*
 * Publishes a text card carrying red-package settings and reports the outcome to an IssueView.
 * While offline, issue() sends nothing; otherwise it passes the view's uid and the parameter to
 * TextCardIssuer.publishTextCard and registers the returned Call with addCall. The callback turns
 * each reply into exactly one view call: error, re-login or result. removeView nulls the view so
 * late replies are ignored.
 */
package com.elvera.gulucheng.publish_card.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.publish_card.contract.IssueView;
import com.elvera.gulucheng.publish_card.issue.TextCardIssuer;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssuePresenter extends BasePresenter {

    /**
     * Null after removeView; both callbacks check it first.
     */
    private IssueView view;
    private TextCardIssuer api;
    private Context context;

    public IssuePresenter(Context context, IssueView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        this.api = new TextCardIssuer(context);
    }

    public void issue(RedPackageParameter parameter) {
        // Offline, showNoNetWork is the only outcome and no Call is created.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showNoNetWork();
        } else {
            Call<Result<IssueResult>> call = api.publishTextCard(view.getUid(), parameter, new Callback<Result<IssueResult>>() {
                @Override
                public void onResponse(Call<Result<IssueResult>> call, Response<Result<IssueResult>> response) {
                    if (view != null) {
                        // A non-200 HTTP status and a transport failure both map to error code 1.
                        if (response.code() != 200) {
                            Logger.logError("AppLog", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result<IssueResult> result = response.body();
                            // the server asks the user to log in again
                            if (result.getCode() == 2011) {
                                view.repeatLogin();
                            } else if (result.getCode() != 200) {
                                // Server rejections other than the re-login code show the server's
                                // message with code 2; only the message is logged.
                                view.handleError(2, result.getMessage());
                                Logger.logInfo("AppLog", "-----------------Message:" + result.getMessage());
                            } else if(result.getData() == null){
                                // Code 3 covers a successful reply that carries no data, so the
                                // view only sees non-null results.
                                view.handleError(3, "获取数据失败，请稍后再试");
                            } else {
                                view.showIssueResult(result.getData());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<Result<IssueResult>> call, Throwable t) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.logInfo("AppLog", "-----------------Message:" + t.getMessage());
                    }
                }
            });
            // The Call reaches addCall only on the online path.
            addCall(call);
        }
    }

    @Override
    public void removeView() {
        this.view = null;
    }
}
