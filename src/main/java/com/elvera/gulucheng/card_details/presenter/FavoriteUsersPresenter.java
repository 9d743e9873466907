/*
 * Requests one page of users for an event by event id and offset, and feeds the result to a
 * UserListView. Success with data calls showUserList with the page and the total count. An HTTP
 * error or transport failure gives handleError code 1, a non-200 result code gives code 2, and
 * missing data gives code 3. Connectivity is not checked here; FavoriteUsersFragment checks it
 * before its paging requests. removeView nulls the view so that responses arriving after the
 * fragment's view is destroyed are dropped.
 */
package com.elvera.gulucheng.card_details.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.card_details.api.FavoriteUserListRequest;
import com.elvera.gulucheng.card_details.model.FavroiteUserList;
import com.elvera.gulucheng.card_details.view2.UserListView;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.network.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 喜欢的用户列表请求处理
 */

public class FavoriteUsersPresenter extends BasePresenter {

    private UserListView view;
    private FavoriteUserListRequest api;

    public FavoriteUsersPresenter(Context context, UserListView view) {
        super(view, context);
        this.view = view;
        api = new FavoriteUserListRequest(context);
    }

    /**
     * The offset is passed through unchanged; the caller steps it by 10 per page.
     */
    public void loadFavoriteUsers(int eid, int offset) {
        addCall(api.requestFavoriteUsers(eid, offset, new Callback<Result<FavroiteUserList>>() {
            @Override
            public void onResponse(Call<Result<FavroiteUserList>> call, Response<Result<FavroiteUserList>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        Logger.debug("MNC", "================.." + response.message());
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result<FavroiteUserList> result = response.body();
                        // The server message is passed on, but FavoriteUsersFragment's handleError
                        // ignores its arguments and only shows the retry footer.
                        if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.error("MNC", "-----------------Message:" + result.getMessage());
                        } else {
                            if (result.getData() == null) {
                                view.handleError(3, "获取数据失败，请稍后再试");
                            } else {
                                List<UserInfo> list = result.getData().getFavoriteList();
                                int count = result.getData().getFavoriteCount();
                                // The count is the full total, not the page size; the fragment
                                // compares it with the number of users loaded so far.
                                view.showUserList(list, count);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<FavroiteUserList>> call, Throwable throwable) {
                if (view != null) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.error("MNC", "-----------------Message:" + throwable.getMessage());
                }
            }
        }));
    }

    @Override
    public void removeView() {
        // Called from the fragment's onDestroyView, after which every pending callback sees null
        // and does nothing.
        view = null;
    }
}
