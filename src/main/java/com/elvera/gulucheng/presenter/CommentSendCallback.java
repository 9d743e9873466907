/*
 * Turns the reply to a comment sent by DetailPresenter.sendComment into calls on that presenter's
 * view. Both overloads of a first check presenter.view and do nothing when it is null, which is
 * the state after DetailPresenter.detach, so a reply that arrives after the screen lets go of the
 * presenter never reaches the view. Otherwise, result code 200 passes the new comment to
 * showComment.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 评论回调
 */
class CommentSendCallback implements c.d_2<Result<CommentInfo>> {

    final DetailPresenter presenter;

    CommentSendCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.b_2<Result<CommentInfo>> call, c.u<Result<CommentInfo>> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() != 200) {
            LogUtil.info("MNC", "================.." + response.b());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");

        } else {
            final Result<CommentInfo> result = response.c();
            // Code 2011 is tested before the general non-200 branch. If it were moved below, 2011
            // would fall into update(2, ...) instead of only hiding loading.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "评论发送失败，请稍后再试");
                LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
            } else {
                CommentInfo comment = result.getData();
                LogUtil.info("MNC", response.c().toString() + "====================");

                presenter.view.showComment(comment);
            }
        }
    }

    @Override
    public void a(c.b_2<Result<CommentInfo>> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");

        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());

    }
}
