/*
 * Routes the reply to a feedback submission made by ContentPresenter.submitContent onto the
 * presenter's SimpleView. Each overload returns early when presenter.view is null, as it is after
 * ContentPresenter.detach. The codes passed to update here are 3 and 4. They are kept apart from
 * the 1 and 2 that submitContent uses for its own input checks, so the two sets never overlap.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 提交建议的回调
 */
class ContentCallback implements c.d_2<Result> {
    final ContentPresenter presenter;

    ContentCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(3, "抱歉!发生未知的错误，请稍后在试");
        } else {
            final Result result = response.c();
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(4, "发送失败，请稍后再试");
            } else {
                // Success carries no data, and onRetry on the view is the only signal sent for it.
                presenter.view.onRetry();
            }
        }
    }

    @Override
    public void a(c.b_2<Result> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(3, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
