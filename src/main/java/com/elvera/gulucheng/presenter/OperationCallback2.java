/*
 * Handles the reply to DetailPresenter.submitRating and, on success, calls submit on the detail
 * view. Both overloads do nothing once presenter.view is null. Failed responses and thrown errors
 * both give update(1, ...), and result code 2011 only hides loading. Any other code besides 200
 * gives update(2, ...) and logs the server message.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class OperationCallback2 implements c.d_2<Result> {

    final DetailPresenter presenter;

    OperationCallback2(DetailPresenter presenter) {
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
                // Only the result code is checked here; no data is read from the result.
                presenter.view.submit();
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
