/*
 * Fetches a page of reward records for a RewardListView, paged by limit and offset, and sorts the
 * asynchronous reply into at most one view call. The flow matches the other wallet presenters. A
 * connectivity check comes first, the request goes through RewardListRequest, and the callback
 * reads the shared view field. removeView nulls that field so late replies stop touching the view.
 * handleError receives 1 for network or HTTP failure, 2 with the server's own message for a
 * non-200 body code, and 3 when the body has no data.
 */
package com.elvera.gulucheng.wallet.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.wallet.model.RewardList;
import com.elvera.gulucheng.wallet.request.RewardListRequest;
import com.elvera.gulucheng.wallet.view.RewardListView;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardListPresenter extends BasePresenter {
    private Context context;
    private RewardListView view;
    private RewardListRequest api;


    public RewardListPresenter(Context context, RewardListView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new RewardListRequest(context);
    }

    /**
     * limit and offset are forwarded unchanged; only offset is reused in the reply to tell a
     * refresh from a later page.
     */
    public void loadRewards(final int limit, final int offset) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }

        addCall(api.requestRewardList(limit, offset, new Callback<Result<RewardList>>() {
            @Override
            public void onResponse(Call<Result<RewardList>> call, Response<Result<RewardList>> response) {
                if (view == null) {
                    return;
                }
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    Logger.debug("MNC", "================.." + response.message());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result<RewardList> result = response.body();
                    // The 2011 check must stay ahead of the non-200 branch, since 2011 is also not
                    // 200.
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != HttpURLConnection.HTTP_OK) {
                        view.handleError(2, result.getMessage());
                        Logger.error("MNC", "-----------------Message:" + result.getMessage());
                    } else if (result.getData() == null) {
                        view.handleError(3, "获取数据失败，请稍后再试");
                    } else {
                        // With limit 10 and offset 0, an empty list shows the empty state. At
                        // offset 10 the same reply leaves the view untouched.
                        if (result.getData().getList() == null || result.getData().getList().size() <= 0) {
                            if (offset == 0) {
                                //等于0，代表是刷新
                                view.showEmpty();
                            }
                        } else {
                            // count comes from the payload, not from the list size, so it can
                            // exceed the page shown.
                            view.showRewards(result.getData().getList(), result.getData().getCount());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<Result<RewardList>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                Logger.error("MNC", "-----------------Message:" + t.getMessage());

            }
        }));

    }

    @Override
    public void removeView() {
        view = null;
    }
}
