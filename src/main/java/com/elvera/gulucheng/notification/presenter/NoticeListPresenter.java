/*
 * Loads pages of user events for a NoticeListCallback view and turns each Retrofit outcome into
 * one view call. loadUserEvents registers the enqueued call through addCall, then maps the HTTP
 * status and body codes. Code 2011 goes to repeatLogin, other non-200 codes or missing data go to
 * handleError, and success goes to showEvents with the list and server total. removeView nulls the
 * view so responses arriving afterwards are dropped.
 */
package com.elvera.gulucheng.notification.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserEventList;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.notification.api.UserEventListApi;
import com.elvera.gulucheng.notification.callback.NoticeListCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeListPresenter extends BasePresenter {

    private NoticeListCallback view;
    private UserEventListApi api;
    private Context context;

    public NoticeListPresenter(Context context, NoticeListCallback view) {
        super(view, context);
        this.context = context;
        this.view = view;
        this.api = new UserEventListApi(context);

    }

    /**
     * The offset and flags are passed unchanged to UserEventListApi, and the page size is set
     * there, not here.
     */
    public void loadUserEvents(int offset, int currentFlag, int ownFlag){
        addCall(api.fetchUserEvents(offset, currentFlag, ownFlag, new Callback<Result<UserEventList>>() {
            @Override
            public void onResponse(Call<Result<UserEventList>> call, Response<Result<UserEventList>> response) {
                // Drops responses that arrive after removeView.
                if (view == null) return;

                // The HTTP status is checked first and the body's own code second, so an HTTP 200
                // can still carry code 2011 or an error message.
                if (response.code() == 200) {
                    Result<UserEventList> result = response.body();

                    if (result.getCode() == 2011) {
                        view.repeatLogin();

                    } else if (result.getCode() != 200) {
                        // The first handleError argument marks the kind of failure: 1 for HTTP or
                        // transport, 2 for a server message, 3 for missing data.
                        view.handleError(2, result.getMessage());
                        Logger.i("MNC", "-----------------Message:" + result.getMessage());

                    } else {
                        if (result.getData() == null) {
                            view.handleError(3, "获取数据失败，请稍后再试");

                        } else {
                            List<UserEventInfo> list = result.getData().getList();
                            int totalCount = result.getData().getCount();
                            view.showEvents(list, totalCount);
                        }
                    }
                } else {
                    Logger.e("MNC", "================.." + response.message());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                }
            }

            @Override
            public void onFailure(Call<Result<UserEventList>> call, Throwable t) {
                if (view == null) return;
                // A transport failure is reported as kind 1 with the same text as a non-200 HTTP
                // status, so the view cannot tell the two apart.
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                Logger.i("MNC", "-----------------Message:" + t.getMessage());
            }
        }));
    }


    @Override
    public void removeView() {
        view = null;
    }

}
