/*
 * Loads the red-package rule and passes it to a RedPackageRuleView. loadRule checks connectivity,
 * queues the rule request and gives the Call to addCall. The callback turns a non-200 HTTP status
 * into error kind 1, a non-200 server code into kind 2 and missing data into kind 3, and otherwise
 * shows the rule. Clearing the view in removeView makes any later callback a no-op.
 */
package com.elvera.gulucheng.redpackage.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.redpackage.api.RedPackageRuleApi;
import com.elvera.gulucheng.redpackage.model.RedPackageRule;
import com.elvera.gulucheng.redpackage.view.RedPackageRuleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPackageRulePresenter extends BasePresenter {

  private Context context;

  private RedPackageRuleView view;

  private RedPackageRuleApi api;

  public RedPackageRulePresenter(Context context, RedPackageRuleView view) {
    super(view, context);
    this.context = context;
    this.view = view;

    this.api = new RedPackageRuleApi(context);
  }

  public void loadRule (){

    // Without a network no request is made and the view shows its no-network state at once.
    if (!NetworkUtils.isNetworkAvailable(context)) {
      view.showNoNetWork();
    } else {
      Call call = api.getRule(new Callback<Result<RedPackageRule>>() {
        @Override
        public void onResponse(Call<Result<RedPackageRule>> call, Response<Result<RedPackageRule>> response) {

          if (view != null) {
            if (response.code() != 200) {
              Logger.debug("MNC", "================.." + response.message());
              view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
            } else {

              Result<RedPackageRule> result = response.body();

              // Unlike the other presenters there is no relogin branch, so a 2011 code here is
              // treated like any other server error and shown as kind 2 with the server's message.
              if (result.getCode() != 200) {
                view.handleError(2, result.getMessage());
                Logger.error("MNC", "-----------------Message:" + result.getMessage());
              } else if (result.getData() == null) {
                view.handleError(3, "获取数据失败，请稍后再试");
              } else {
                // The rule object from the response data is handed to the view as it is.
                view.showRule(result.getData());
              }
            }
          }
        }

        @Override
        public void onFailure(Call<Result<RedPackageRule>> call, Throwable t) {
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
