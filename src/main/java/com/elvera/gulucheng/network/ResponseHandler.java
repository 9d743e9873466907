package com.elvera.gulucheng.network;

import android.content.Context;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;

import retrofit2.Response;

/**
 * Shared network and response checks of a presenter. Errors go to the view with the codes the
 * presenters use: 1 for a transport failure or a non-200 HTTP status, 2 for a server rejection
 * with its message; code 2011 (stale login) goes to repeatLogin.
 */
public class ResponseHandler {

    private static final String UNKNOWN_ERROR = "抱歉!发生未知的错误，请稍后在试";

    private BaseView view;
    private Context context;

    public ResponseHandler(BaseView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Returns true, after telling the view, when there is no network.
     */
    public boolean checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        view.showNoNetWork();
        return true;
    }

    public boolean checkNoNetwork() {
        return checkNetwork();
    }

    public boolean isRequestBlocked() {
        return checkNetwork();
    }

    /**
     * Returns true, after telling the view, unless both the HTTP status and the result code are 200.
     */
    public boolean isResponseError(Response<? extends Result> response) {
        if (response.code() != 200) {
            Logger.e("MNC", "================.." + response.message());
            view.handleError(1, UNKNOWN_ERROR);
            return true;
        }
        Result result = response.body();
        if (result.getCode() == 2011) {
            view.repeatLogin();
            return true;
        } else if (result.getCode() != 200) {
            view.handleError(2, result.getMessage());
            Logger.i("MNC", "-----------------Message:" + result.getMessage());
            return true;
        }
        return false;
    }

    public boolean handleResponseError(Response<? extends Result> response) {
        return isResponseError(response);
    }

    public boolean handleErrorResponse(Response<? extends Result> response) {
        return isResponseError(response);
    }

    public void handleFailure(Throwable t) {
        view.handleError(1, UNKNOWN_ERROR);
        Logger.i("MNC", "-----------------Message:" + t.getMessage());
    }
}
