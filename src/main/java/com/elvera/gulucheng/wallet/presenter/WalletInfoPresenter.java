/*
 * Fetches the user's wallet summary for a WalletInfoView. loadWalletInfo checks connectivity, then
 * WalletInfoRequest enqueues a call carrying the login token and uid. That call goes to addCall,
 * and its callback maps the reply to one view method. Non-200 HTTP and network failure give
 * handleError code 1. A body code of 2011 gives repeatLogin, any other non-200 body code gives
 * code 2, and a null payload gives code 3. Otherwise showWalletInfo receives the data. Callbacks
 * read the shared view field, which removeView clears.
 */
package com.elvera.gulucheng.wallet.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.wallet.model.WalletInfo;
import com.elvera.gulucheng.wallet.request.WalletInfoRequest;
import com.elvera.gulucheng.wallet.view.WalletInfoView;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletInfoPresenter extends BasePresenter {
    private Context context;
    private WalletInfoView view;
    private WalletInfoRequest api;


    public WalletInfoPresenter(Context context, WalletInfoView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new WalletInfoRequest(context);
    }

    public void loadWalletInfo() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }

        addCall( api.requestWalletInfo(new Callback<Result<WalletInfo>>() {
            @Override
            public void onResponse(Call<Result<WalletInfo>> call, Response<Result<WalletInfo>> response) {
                if (view == null) {
                    return;
                }
                // Only HTTP 200 proceeds to read the body. Every other status is reported as code
                // 1 with the generic message.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    Logger.debug("MNC", "================.." + response.message());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                } else {
                    Result<WalletInfo> result = response.body();
                    // 2011 goes to repeatLogin rather than an error because it is tested before
                    // the non-200 branch.
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != HttpURLConnection.HTTP_OK) {
                        view.handleError(2, result.getMessage());
                        Logger.error("MNC", "-----------------Message:" + result.getMessage());
                    } else if (result.getData() == null) {
                        view.handleError(3, "获取数据失败，请稍后再试");
                    } else {
                        view.showWalletInfo(result.getData());

                    }
                }
            }

            @Override
            public void onFailure(Call<Result<WalletInfo>> call, Throwable t) {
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
        // Setting this to null makes both callbacks return early for any reply still pending.
        view=null;
    }
}
