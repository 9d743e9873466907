/*
 * Delivers the UserEventInfo fetched by DetailPresenter.loadStatistics to the detail view's
 * showUserEvent. Each overload returns at once when presenter.view is null, which is the state
 * after DetailPresenter.detach. On the response path, a failed response.a() yields update(1, ...)
 * and result code 2011 only hides loading. Any other non-200 code yields update(2, ...) and logs
 * the server message, and code 200 forwards the data.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 活动信息回调
 */
class EventInfoCallback implements c.d_2<Result<UserEventInfo>> {

    final DetailPresenter presenter;

    EventInfoCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result<UserEventInfo>> call, c.u<Result<UserEventInfo>> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            final Result<UserEventInfo> result = response.c();
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "操作失败，请稍后再试");
                LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
            } else {
                UserEventInfo status = result.getData();
                presenter.view.showUserEvent(status);

            }
        }
    }

    /**
     * Errors raised before any response arrive here. They share update(1, ...) with the
     * failed-response case, so the view gets the same message for both.
     */
    @Override
    public void a(c.b_2<Result<UserEventInfo>> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());

    }

}
