/*
 * Loads one event's statistics by event id. If the device is offline, it calls showNoNetWork right
 * away and sends no request. Otherwise the response is sorted into one view call. Result code 2011
 * calls repeatLogin, another non-200 code calls handleError code 2, missing data calls code 3, and
 * HTTP errors or transport failures call code 1. Valid data goes to showEventStatistics, unless
 * its spread rate is zero, in which case showEventStatisticsEmpty is called instead.
 */
package com.elvera.gulucheng.card_details.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.card_details.api.EventStatisticsRequest;
import com.elvera.gulucheng.card_details.model.EventStatisticsResult;
import com.elvera.gulucheng.card_details.view2.EventStatisticsView;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动统计请求处理器
 */
public class EventStatisticsPresenter extends BasePresenter {

    private EventStatisticsView view;
    private EventStatisticsRequest api;
    /**
     * The context is kept only for the connectivity check in loadStatistics.
     */
    private Context context;

    public EventStatisticsPresenter(Context context, EventStatisticsView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        api = new EventStatisticsRequest(context);
    }

    public void loadStatistics(final int eid) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // This path calls the view without a null check, so loadStatistics must run while the
            // view is attached.
            view.showNoNetWork();
        } else {
            addCall(api.requestStatistics(eid, new Callback<Result<EventStatisticsResult>>() {
                @Override
                public void onResponse(Call<Result<EventStatisticsResult>> call, Response<Result<EventStatisticsResult>> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            Logger.debug("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result<EventStatisticsResult> result = response.body();
                            // Code 2011 is tested before the general non-200 check; otherwise it
                            // would be reported as handleError code 2.
                            if (result.getCode() == 2011){
                                //需要重新登录
                                view.repeatLogin();
                            } else if (result.getCode() != 200) {
                                view.handleError(2, result.getMessage());
                            } else {
                                if (result.getData() == null) {
                                    view.handleError(3, "获取数据失败，请稍后再试");
                                } else {
                                    EventStatisticsResult data = result.getData();
                                    // Only spreadRate decides emptiness. Data with a zero rate
                                    // goes to the empty view even if its other fields are set.
                                    if (data.getSpreadRate() != 0) {
                                        view.showEventStatistics(data);
                                    } else {
                                        view.showEventStatisticsEmpty();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<EventStatisticsResult>> call, Throwable throwable) {
                    if (view != null) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        // A transport failure maps to the same code 1 and message as a non-200
                        // HTTP status.
                        Logger.error("MNC", "-----------------Message:" + throwable.getMessage());
                    }
                }
            }));
        }
    }

    @Override
    public void removeView() {
        view = null;
    }

}
