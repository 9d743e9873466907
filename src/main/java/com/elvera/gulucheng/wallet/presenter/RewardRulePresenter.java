/*
 * Loads the reward rule for a RewardRuleView in one unpaged request. loadRewardRule checks the
 * network, asks RewardRuleRequest to enqueue the call and registers it with addCall. The callback
 * then picks exactly one outcome: repeatLogin for code 2011, handleError with 1, 2 or 3 for HTTP
 * failure, a non-200 body code or absent data, or showRewardRule with the payload. Because
 * removeView sets the shared view field to null and the callback checks it first, a reply after
 * the screen closes has no effect.
 */
package com.elvera.gulucheng.wallet.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.wallet.model.RewardRuleInfo;
import com.elvera.gulucheng.wallet.request.RewardRuleRequest;
import com.elvera.gulucheng.wallet.view.RewardRuleView;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardRulePresenter extends BasePresenter {
    private Context context;
    private RewardRuleView view;
    private RewardRuleRequest api;


    public RewardRulePresenter(Context context, RewardRuleView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new RewardRuleRequest(context);
    }

    /**
     * An offline device gets showNoNetWork immediately and no request or callback follows.
     */
    public void loadRewardRule() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }

        addCall( api.requestRewardRule(new Callback<Result<RewardRuleInfo>>() {
            @Override
            public void onResponse(Call<Result<RewardRuleInfo>> call, Response<Result<RewardRuleInfo>> response) {
                if (view == null) {
                    return;
                }
                // This tests the HTTP status. The body's own code is checked separately below, so
                // an HTTP 200 can still end in an error.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    Logger.debug("MNC", "================.." + response.message());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result<RewardRuleInfo> result = response.body();
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != HttpURLConnection.HTTP_OK) {
                        view.handleError(2, result.getMessage());
                        Logger.error("MNC", "-----------------Message:" + result.getMessage());
                    } else if (result.getData() == null) {
                        view.handleError(3, "获取数据失败，请稍后再试");
                    } else {
                        // The whole RewardRuleInfo object is passed on as is, and an empty rule is
                        // not treated specially here.
                        view.showRewardRule(result.getData());

                    }
                }
            }

            @Override
            public void onFailure(Call<Result<RewardRuleInfo>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // Transport failures share code 1 and the fixed message with non-200 HTTP replies,
                // so the view cannot tell them apart.
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                Logger.error("MNC", "-----------------Message:" + t.getMessage());

            }
        }));

    }



    @Override
    public void removeView() {
        view=null;
    }
}
