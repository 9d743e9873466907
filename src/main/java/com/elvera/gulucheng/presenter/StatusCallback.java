/*
 * Handles the reply to DetailPresenter.loadEvent, which calls EventJoinApi.joinEvent, and asks the
 * detail view to reload on success. Each overload does nothing when presenter.view is null. Failed
 * responses and thrown errors give update(1, ...), and code 2011 only hides loading. Any other
 * code besides 200 gives update(2, ...) and logs the server message.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class StatusCallback implements c.d_2<Result> {
    final DetailPresenter presenter;

    StatusCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            final Result result = response.c();
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "操作失败，请稍后再试");
                LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
            } else {
                // Only the result code is checked, and the result's data is not read.
                presenter.view.reload();
            }
        }
    }

    @Override
    public void a(c.b_2<Result> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
