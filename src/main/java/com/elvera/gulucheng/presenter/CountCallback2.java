/*
 * Handles the reply to CountPresenter.loadCount and pushes the returned integer to the view's
 * setPosition. Both overloads skip all work when presenter.view is null. A failing response.a() or
 * a thrown error gives update(1, ...). A result code other than 200 and 2011 gives update(2, ...)
 * and logs the server message, while 2011 only hides loading.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class CountCallback2 implements c.d_2<Result<Integer>> {
    final CountPresenter presenter;

    CountCallback2(CountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result<Integer>> call, c.u<Result<Integer>> response) {
        if (presenter.view == null) {
            return;
        }
    if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
        final Result<Integer> result = response.c();
        if (result.getCode() == 2011) {
            presenter.view.hideLoading();
        }  else if (result.getCode() != 200) {
            presenter.view.update(2, "发布失败，请稍后再试");
            LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
        } else {
            // The Integer from getData is handed to setPosition unchanged, with no check or
            // conversion here.
            Integer label = result.getData();
            presenter.view.setPosition(label);

        }
        }
    }

    @Override
    public void a(c.b_2<Result<Integer>> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());

    }
}
