/*
 * Handles the reply to HomePresenter.loadNearbyShops. It shows the returned items when there are
 * any. It falls back to the view's loadRecommends when the list is empty or the server code is not
 * 200. A 2011 code only hides loading.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.RecommendInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.List;

class RecommendCallback implements ApiClient.ApiCallback<Result<List<RecommendInfo>>> {

    final HomePresenter presenter;

    RecommendCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<List<RecommendInfo>>> call, ApiClient.ApiResponse<Result<List<RecommendInfo>>> response) {
        if (presenter.view == null) return;
        if (response.code() != 200) {
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<List<RecommendInfo>> result = response.body();
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                // A non-200 server code is not shown as an error; it takes the same fallback as an
                // empty list.
                presenter.view.loadRecommends();
            } else {
                List<RecommendInfo> items = result.getData();
                // The list must be non-null and contain at least one item before showRecommends;
                // otherwise loadRecommends is called instead.
                if (items != null && items.size() > 0) presenter.view.showRecommends(items);
                else presenter.view.loadRecommends();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<List<RecommendInfo>>> call, Throwable throwable) {
        if (presenter.view == null) return;
        // Network failures use update type 3, while a bad HTTP status uses type 1.
        presenter.view.update(3, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("AppLog", "-----------------Message:" + throwable.getMessage());

    }
}
