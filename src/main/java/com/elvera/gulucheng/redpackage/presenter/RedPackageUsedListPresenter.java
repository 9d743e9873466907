/*
 * Loads one page of the sent red-package list through getSentList and reports it to a
 * RedPackageListView. loadUsedList checks for a network, queues the request and passes the Call to
 * addCall. The callback maps the result to relogin, error kinds 1 to 3, an empty notice or the
 * list. removeView nulls the view so responses arriving after it are skipped.
 */
package com.elvera.gulucheng.redpackage.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.redpackage.api.RedPackageListApi;
import com.elvera.gulucheng.redpackage.model.RedPackageInfoList;
import com.elvera.gulucheng.redpackage.view.RedPackageListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPackageUsedListPresenter extends BasePresenter {

  private RedPackageListView view;

  private Context context;

  private RedPackageListApi api;

  public RedPackageUsedListPresenter(Context context, RedPackageListView view) {
    super(view, context);
    this.view = view;
    this.context = context;
    this.api = new RedPackageListApi(context);
  }

  /**
   * limit and offset go to the server as the page size and start position.
   */
  public void loadUsedList(int limit, int offset) {

    if (!NetworkUtils.isNetworkAvailable(context)) {
      view.showNoNetWork();
    } else {
      Call call = api.getSentList(limit, offset, new Callback<Result<RedPackageInfoList>>() {
        @Override
        public void onResponse(Call<Result<RedPackageInfoList>> call, Response<Result<RedPackageInfoList>> response) {

          if (view != null) {
            // A non-200 HTTP status is logged and shown as error kind 1.
            if (response.code() != 200) {
              Logger.debug("MNC", "================.." + response.message());
              view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
            } else {

              Result<RedPackageInfoList> result = response.body();

              // Server code 2011 triggers relogin; any other code that is not 200 is shown with
              // the server's message.
              if (result.getCode() == 2011) {
                view.repeatLogin();
              } else if (result.getCode() != 200) {
                view.handleError(2, result.getMessage());
                Logger.error("MNC", "-----------------Message:" + result.getMessage());
              } else if (result.getData() == null) {
                view.handleError(3, "获取数据失败，请稍后再试");
              } else if (result.getData().getList() == null || result.getData().getList().size() <= 0) {
                // only the first page reports an empty list
                if (offset == 0)
                  view.showEmpty();
              } else {
                // A later page that comes back empty, with offset above zero, produces no view
                // call, so the items already shown stay as they are.
                view.showList(result.getData().getList(), result.getData().getCount());
              }
            }
          }
        }

        @Override
        public void onFailure(Call<Result<RedPackageInfoList>> call, Throwable t) {
          if (view != null) {
            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
            Logger.error("MNC", "-----------------Message:" + t.getMessage());
          }
        }
      });

      addCall(call);
    }
  }


  @Override
  public void removeView() {
    this.view = null;

  }
}
