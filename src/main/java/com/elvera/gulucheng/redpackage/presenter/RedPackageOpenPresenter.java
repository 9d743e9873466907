/*
 * Opens a single red package and tells a RedPackageOpenView whether it succeeded. openPacket
 * checks connectivity, queues the detail request through the detail API and hands the Call to
 * addCall. The callback reports success only when the HTTP status and the server code are both 200
 * and the returned amount is not zero. removeView drops the view so that a late reply has no
 * effect.
 */
package com.elvera.gulucheng.redpackage.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.redpackage.api.RedPackageDetailApi;
import com.elvera.gulucheng.redpackage.view.RedPackageOpenView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPackageOpenPresenter extends BasePresenter {

  private Context context;

  private RedPackageOpenView view;

  private RedPackageDetailApi api;

  public RedPackageOpenPresenter(Context context, RedPackageOpenView view) {
    super(view, context);
    this.context = context;
    this.view = view;
    this.api = new RedPackageDetailApi(context);
  }

  /**
   * The id is passed unchanged to the detail API as the package to open.
   */
  public void openPacket(int id) {

    if (!NetworkUtils.isNetworkAvailable(context)) {
      view.showNoNetWork();
    } else {
      Call call = api.getDetail(id, new Callback<Result>() {
        @Override
        public void onResponse(Call<Result> call, Response<Result> response) {

          if (view != null) {
            if (response.code() != 200) {
              Logger.debug("MNC", "================.." + response.message());
              view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
            } else {

              // The body is an untyped Result, so its data arrives as a generic Map; the amount
              // entry is cast to Double and compared with zero, and an amount such as 5.0 leads to
              // onOpenSuccess.
              Result<Object> result = response.body();

              // As in the list presenters, 2011 asks the view to log in again before any other
              // server code is considered.
              if (result.getCode() == 2011) {
                view.repeatLogin();
              } else if (result.getCode() != 200) {
                view.handleError(2, result.getMessage());
                Logger.error("MNC", "-----------------Message:" + result.getMessage());
              } else if ((Double) ((Map) result.getData()).get("amount") == 0) {
                // a zero amount means nothing was claimed
                view.handleError(3, "红包领取失败");
              } else {
                view.onOpenSuccess();
              }
            }
          }
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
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
