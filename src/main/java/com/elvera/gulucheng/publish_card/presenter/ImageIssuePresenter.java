/*
 * Publishes a picture card with red-package settings and routes the outcome to an ImageIssueView.
 * issueWithImages checks connectivity, hands the view's uid, the parameter and the files to
 * PicCardIssuer.publishPicCard, and registers the returned Call through addCall. The callback
 * sorts each reply into exactly one view action: HTTP or transport failure, re-login, server
 * rejection, empty data, or success. removeView clears the view so replies that arrive afterwards
 * are dropped.
 */
package com.elvera.gulucheng.publish_card.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.publish_card.contract.ImageIssueView;
import com.elvera.gulucheng.publish_card.issue.PicCardIssuer;
import com.elvera.gulucheng.publish_card.model.IssueResult;
import com.elvera.gulucheng.redpackage.model.RedPackageParameter;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageIssuePresenter extends BasePresenter {

    /**
     * Set to null by removeView; both callbacks check it before touching the view.
     */
    private ImageIssueView view;
    private PicCardIssuer api;
    private Context context;

    public ImageIssuePresenter(Context context, ImageIssueView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        this.api = new PicCardIssuer(context);
    }

    public void issueWithImages(RedPackageParameter parameter, List<File> files) {
        // Offline, no request is made and the view only gets showNoNetWork.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showNoNetWork();
        } else {
            Call<Result<IssueResult>> call = api.publishPicCard(view.getUid(), parameter, files, new Callback<Result<IssueResult>>() {
                @Override
                public void onResponse(Call<Result<IssueResult>> call, Response<Result<IssueResult>> response) {
                    if (view != null) {
                        // Any HTTP status other than 200 is reported with error code 1 before the
                        // body is read.
                        if (response.code() != 200) {
                            Logger.logError("AppLog", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result<IssueResult> result = response.body();
                            // the server asks the user to log in again
                            if (result.getCode() == 2011) {
                                view.repeatLogin();
                            } else if (result.getCode() != 200) {
                                // Codes other than 200 and 2011 show the server's own message with
                                // error code 2; the log line adds the code after the message.
                                view.handleError(2, result.getMessage());
                                Logger.logInfo("AppLog", "-----------------Message:" + result.getMessage()+result.getCode());
                            } else if(result.getData() == null){
                                // A 200 reply without data counts as failure code 3, so
                                // showIssueResult never receives null.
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
                        // Transport failures share error code 1 with a bad HTTP status.
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.logInfo("AppLog", "-----------------Message:" + t.getMessage());
                    }
                }
            });
            // Registers the in-flight call with BasePresenter; reached only when a request was
            // actually created.
            addCall(call);
        }
    }


    @Override
    public void removeView() {
        this.view = null;
    }
}
