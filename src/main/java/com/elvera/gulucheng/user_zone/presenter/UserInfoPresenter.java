/*
 * Fetches a user's profile through ProfileApi and passes it to a UserInfoView. Network and error
 * checks are delegated to mResultUtil from BasePresenter. No request is made when checkNoNetwork
 * returns true, and the view is reached only when handleResponseError returns false.
 */
package com.elvera.gulucheng.user_zone.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.profile.api.ProfileApi;
import com.elvera.gulucheng.user_zone.view2.UserInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter {
  private ProfileApi api;
  private UserInfoView view;
  private Context context;

  public UserInfoPresenter(Context context, UserInfoView view) {
    super(view, context);
    this.context = context;
    this.view = view;
    api = new ProfileApi(context);
  }

  public void loadUserInfo(String uid) {
    // The braceless if guards the whole addCall statement, so without a network the request is
    // neither created nor enqueued.
    if(!mResultUtil.checkNoNetwork())
      addCall(
          api.getUserInfo(uid, new Callback<Result<UserInfo>>() {

            @Override public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
              if (view != null) {
                if (!mResultUtil.handleResponseError(response)) {
                  Result<UserInfo> result = response.body();
                  // A response that passed the error check but has null data still reports error
                  // kind 3.
                  if (result.getData() == null) {
                    view.handleError(3, "获取数据失败，请稍后再试");
                  } else {
                    UserInfo userInfo = result.getData();
                    view.showUserInfo(userInfo);
                  }
                }
              }
            }

            @Override public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
              mResultUtil.handleFailure(t);
            }
          })
      );
  }

  @Override public void removeView() {
    view = null;
  }
}
