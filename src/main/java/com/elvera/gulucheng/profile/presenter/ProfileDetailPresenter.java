/*
 * Loads one user's profile detail through ProfileApi and shows it in ProfileDetailView. Error
 * handling is left to the base class's mResultUtil, which can block the request up front, screen
 * the HTTP response and handle transport failures. removeView clears the view, so a response that
 * arrives later shows nothing.
 */
package com.elvera.gulucheng.profile.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.profile.api.ProfileApi;
import com.elvera.gulucheng.profile.model.ProfileDetail;
import com.elvera.gulucheng.profile.view.ProfileDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDetailPresenter extends BasePresenter {
    private ProfileDetailView view;
    private ProfileApi api;

    public ProfileDetailPresenter(ProfileDetailView view, Context context) {
        super(view, context);
        this.view = view;
        api = new ProfileApi(context);
    }

    /**
     * 加载个人详情
     */
    public void loadProfileDetail(int userId) {
        // No request is sent while mResultUtil reports requests as blocked, and the view is not
        // told in that case.
        if (!mResultUtil.isRequestBlocked()) {
            addCall(api.getProfileDetail(userId, new Callback<Result<ProfileDetail>>() {
                @Override
                public void onResponse(Call<Result<ProfileDetail>> call, Response<Result<ProfileDetail>> response) {
                    // The body is read only when the view is still attached and
                    // handleErrorResponse returns false for this response.
                    if (view != null && !mResultUtil.handleErrorResponse(response)) {
                        Result<ProfileDetail> result = response.body();
                        if (result.getData() == null) {
                            view.handleError(3, "获取数据失败，请稍后再试");
                        } else {
                            ProfileDetail profileDetail = result.getData();
                            view.showProfile(profileDetail);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<ProfileDetail>> call, Throwable e) {
                    // Failures are passed on even after removeView, since this branch does not
                    // check the view.
                    mResultUtil.handleFailure(e);
                }
            }));
        }
    }

    @Override
    public void removeView() {
        view = null;
    }
}
