/*
 * Requests the statistics for one event id from EventStatisticsApi and hands the reply to
 * StatisticsCallback, which reads this presenter's package-visible view field.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.EventStatisticsResult;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.EventStatisticsApi;
import com.elvera.gulucheng.view.contract.EventStatisticsView;

/**
 * 活动统计Presenter
 */
public class StatisticsPresenter extends BasePresenter {

    EventStatisticsView view;
    private Context context;
    private EventStatisticsApi statisticsModel;

    public StatisticsPresenter(Context context, EventStatisticsView view) {
        this.context = context;
        this.view = view;
        statisticsModel = new EventStatisticsApi(context);
    }

    /**
     * When offline, only showLoading is called. Otherwise id goes to getEventStatistics unchanged
     * and the returned call is passed to addCall.
     */
    public void loadEventStatistics(int id) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        c.b_2<Result<EventStatisticsResult>> call = statisticsModel.getEventStatistics(id,new StatisticsCallback(this));
        addCall(call);
    }
    /**
     * Nulling view makes StatisticsCallback ignore any reply that arrives afterwards.
     */
    public void detach() {
        view = null;
    }

}
