/*
 * Maps the result of a publish call onto VotePresenter's view. A response.a() other than 200, or a
 * failed call, gives update code 2, and a result code of 2011 hides the loading indicator. A
 * result code of 200 reports success, and any other code gives update code 3 and logs the server
 * message. All branches are skipped once the presenter's view is null.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class PublishCallback implements c.d_2<Result> {
    final VotePresenter view;

    PublishCallback(VotePresenter view) {
        this.view = view;
    }

    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        if (view.view != null) {
            if (response.a() != 200) {
                LogUtil.info("MNC", "================.." + response.b());
                view.view.update(2, "抱歉!发生未知的错误，请稍后在试");
            } else {
                Result result = response.c();
                if (result.getCode() == 2011) {
                    view.view.hideLoading();
                } else if (result.getCode() == 200) {
                    view.view.onPublishSuccess();
                } else {

                    view.view.update(3, "发布失败，请稍后再试");
                    LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
                }
            }
        }
    }

    @Override
    public void a(c.b_2<Result> call, Throwable throwable) {
        if (view.view != null) {
            view.view.update(2, "抱歉!发生未知的错误，请稍后在试");
            LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
        }
    }

}
