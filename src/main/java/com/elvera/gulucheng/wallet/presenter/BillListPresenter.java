/*
 * Loads one page of the user's trade log and reports it to a BillListView. loadBills checks
 * connectivity, sends the request through BillListRequest with the caller's offset, and turns the
 * asynchronous reply into at most one view callback. The view field is shared between the
 * presenter and its anonymous callback. After removeView clears it, any reply still in flight is
 * ignored. handleError gets 1 for a transport or HTTP failure, 2 for a server code other than 200,
 * and 3 for a missing payload.
 */
package com.elvera.gulucheng.wallet.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.wallet.model.BillList;
import com.elvera.gulucheng.wallet.request.BillListRequest;
import com.elvera.gulucheng.wallet.view.BillListView;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillListPresenter extends BasePresenter {
    private Context context;
    private BillListView view;
    private BillListRequest api;


    public BillListPresenter(Context context, BillListView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new BillListRequest(context);
    }

    /**
     * Without a network the view gets showNoNetWork and nothing is enqueued, so neither onResponse
     * nor onFailure will run.
     */
    public void loadBills(final int offset) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }

        // requestBills has already enqueued the call before returning it, and the returned Call is
        // handed to addCall from BasePresenter.
        addCall(api.requestBills(offset, new Callback<Result<BillList>>() {
            @Override
            public void onResponse(Call<Result<BillList>> call, Response<Result<BillList>> response) {
                if (view == null) {
                    return;
                }
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    Logger.debug("MNC", "================.." + response.message());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result<BillList> result = response.body();
                    // Code 2011 is tested before the general non-200 check, so it reaches
                    // repeatLogin instead of handleError.
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != HttpURLConnection.HTTP_OK) {
                        view.handleError(2, result.getMessage());
                        Logger.error("MNC", "-----------------Message:" + result.getMessage());
                    } else if (result.getData() == null) {
                        view.handleError(3, "获取数据失败，请稍后再试");
                    } else {
                        // An empty or null list only reaches the view on the first page: offset 20
                        // with an empty list calls nothing on the view.
                        if (result.getData().getList() == null || result.getData().getList().size() <= 0) {
                            if (offset == 0) {
                                //等于0，代表是刷新
                                view.showEmpty();
                            }
                        } else {
                            view.showBills(result.getData().getList(), result.getData().getCount());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<Result<BillList>> call, Throwable t) {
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
        // Both callbacks test this field first, so replies arriving after this point are dropped.
        view = null;
    }
}
