/*
 * Loads a page of favorited events and routes the outcome to a CollectionListView. The request
 * goes through CollectionApi, and the enqueued Call is registered with addCall. When the response
 * arrives, the callback checks the HTTP status, then the server's result code, then the data, and
 * calls exactly one view method. removeView clears the view so that late callbacks do nothing.
 */
package com.elvera.gulucheng.user_zone.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.user_zone.api.CollectionApi;
import com.elvera.gulucheng.user_zone.model.CollectionList;
import com.elvera.gulucheng.user_zone.view2.CollectionListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionPresenter extends BasePresenter {
  private CollectionApi api;
  private CollectionListView view;

  public CollectionPresenter(Context context, CollectionListView collectionListView) {
    super(collectionListView, context);
    this.view = collectionListView;
    api = new CollectionApi(context);
  }

  public void loadCollectionList(int offset) {
    addCall(
        api.getCollectionList(offset, new Callback<Result<CollectionList>>() {
          @Override public void onResponse(Call<Result<CollectionList>> call, Response<Result<CollectionList>> response) {
            // Every callback checks view first, since removeView may have cleared it before the
            // response arrived.
            if (view != null) {
              if (response.code() != 200) {
                Logger.debug("MNC", "================.." + response.message());
                // Error kind 1 covers both a non-200 HTTP status and a transport failure in
                // onFailure. Kind 2 carries the server's message for a non-200 result code, and
                // kind 3 means a successful response with no data.
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                return;
              }
              Result result = response.body();
              if (result.getCode() == 2011) {
                //重复登录
                view.repeatLogin();
              } else if (result.getCode() != 200) {
                view.handleError(2, result.getMessage());
                Logger.error("MNC", "-----------------Message:" + result.getMessage());
              } else if (result.getData() == null) {
                view.handleError(3, "获取数据失败，请稍后再试");
              } else {
                view.showCollectionList(((CollectionList)result.getData()).getList(), ((CollectionList)result.getData()).getCount());
              }
            }
          }

          @Override public void onFailure(Call<Result<CollectionList>> call, Throwable t) {
            if (view != null) {
              view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
              Logger.error("MNC", "-----------------Message:" + t.getMessage());
            }
          }
        })
    );
  }

  @Override public void removeView() {
    view = null;
  }
}
