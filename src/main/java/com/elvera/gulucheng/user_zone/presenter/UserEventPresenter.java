/*
 * Loads a page of a user's events and hands the outcome to a UserEventListView. With no network
 * connection it calls showNoNetWork and sends nothing. Otherwise the call from UserEventApi is
 * registered with addCall, and its callback checks the HTTP status, then the server result code,
 * then the data, before calling one view method. removeView clears the view so that responses
 * arriving afterwards are ignored.
 */
package com.elvera.gulucheng.user_zone.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserEventList;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.user_zone.api.UserEventApi;
import com.elvera.gulucheng.user_zone.view2.UserEventListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserEventPresenter extends BasePresenter {
  private UserEventApi api;
  private UserEventListView view;
  private Context context;

  public UserEventPresenter(Context context, UserEventListView view) {
    super(view, context);
    this.context = context;
    this.view = view;
    api = new UserEventApi(context);
  }

  public void loadUserEvents(String userId, int currentFlag, int offset) {
    // The network check reads the context stored by the constructor.
    if(!NetworkUtils.isNetworkConnected(context))
    {
      view.showNoNetWork();
    }else
    {
      addCall(
              api.getUserEvents(userId, currentFlag, offset, new Callback<Result<UserEventList>>() {

                @Override public void onResponse(Call<Result<UserEventList>> call, Response<Result<UserEventList>> response) {
                  if (view != null) {
                    if (response.code() != 200) {
                      Logger.debug("MNC", "================.." + response.message());
                      view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                      return;
                    }
                    Result result = response.body();
                    // Unlike CollectionPresenter there is no separate branch for result code 2011,
                    // so that code is reported as an error of kind 2 with the server's message.
                    if (result.getCode() != 200) {
                      view.handleError(2, result.getMessage());
                      Logger.error("MNC", "-----------------Message:" + result.getMessage());
                    } else if (result.getData() == null) {
                      view.handleError(3, "获取数据失败，请稍后再试");
                    } else {
                      // list and count are passed through unchanged; count comes from the
                      // response, not from list.size().
                      List<UserEventInfo> list = ((UserEventList)result.getData()).getList();
                      int count = ((UserEventList)result.getData()).getCount();
                      view.showUserEvents(list, count);
                    }
                  }
                }

                @Override public void onFailure(Call<Result<UserEventList>> call, Throwable t) {
                  if (view != null) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.error("MNC", "-----------------Message:" + t.getMessage());
                  }
                }
              })
      );
    }

  }

  @Override public void removeView() {
    view = null;
  }
}
