/*
 * Reports the outcome of ImageUploadPresenter.uploadImages to the SelectableView and, on success,
 * passes the returned integer to selectItem. Both overloads do nothing when presenter.view is
 * null.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 图片上传的回调
 */
class ImageUploadCallback implements c.d_2<Result<Integer>> {
    final ImageUploadPresenter presenter;

    ImageUploadCallback(ImageUploadPresenter presenter) {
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
            // Order matters: 2011 and 3011 are matched before the generic non-200 branch. This is
            // why 3011 gets its own update(3, ...) duplicate-image message instead of update(2,
            // ...). For example, code 3011 never logs an error, while code 500 goes to update(2,
            // ...) and logs the server message.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() == 3011) {
                presenter.view.update(3, "上传图片重复");
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "发布失败，请稍后再试");
                LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
            } else {
                Integer status = result.getData();
                presenter.view.selectItem(status);
            }
        }
    }

    @Override
    public void a(c.b_2<Result<Integer>> call, Throwable throwable) {
        // Any thrown error shows the same update(1, ...) message used for a failed response.a()
        // and logs the error text.
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());

    }
}
