/*
 * Applies the statistics fetched by StatisticsPresenter.loadEventStatistics to the
 * EventStatisticsView. Both overloads return early when presenter.view is null, as after
 * StatisticsPresenter.detach. Failures give update(1, ...) and result code 2011 only hides
 * loading. Other non-200 codes give update(2, ...), and unlike the sibling callbacks, they do not
 * log the server message.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.EventStatisticsResult;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 活动统计回调
 */
class StatisticsCallback implements c.d_2<Result<EventStatisticsResult>> {
    final StatisticsPresenter presenter;

    StatisticsCallback(StatisticsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result<EventStatisticsResult>> call, c.u<Result<EventStatisticsResult>> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            final Result<EventStatisticsResult> result = response.c();
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "获取信息失败，请稍后再试");
            } else {
                EventStatisticsResult status = result.getData();
                // A successful result is shown only when getSpreadRate is non-zero. A rate of 0
                // calls loadStatistics on the view instead of showStatistics, so such a result is
                // never passed to showStatistics.
                if(status.getSpreadRate()!= 0){
                    presenter.view.showStatistics(status);
                }else{
                    presenter.view.loadStatistics();
                }

            }
        }
    }

    @Override
    public void a(c.b_2<Result<EventStatisticsResult>> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");

        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());

    }
}
