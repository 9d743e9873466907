/*
 * Fetches invitation data for the current user through InviteRepository and hands it to an
 * InviteView. loadInvite checks the network, then starts one request whose Call goes to the
 * inherited addCall. The callback picks one view outcome: repeatLogin for server code 2011,
 * handleError for HTTP, transport or other server failures, showEmpty when a success carries no
 * data, and showInvite otherwise. Once removeView has cleared the view, any later callback does
 * nothing.
 */
package com.elvera.gulucheng.setting.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.api.InviteRepository;
import com.elvera.gulucheng.setting.model.InviteData;
import com.elvera.gulucheng.setting.view.InviteView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitePresenter extends BasePresenter {
    private InviteView view;
    private InviteRepository api;
    private Context context;

    public InvitePresenter(Context context,InviteView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new InviteRepository(context);
    }

    public void loadInvite() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return ;
        }
        addCall(api.getInviteData(new Callback<Result<InviteData>>() {

            @Override
            public void onResponse(Call<Result<InviteData>> call, Response<Result<InviteData>> response) {
                // This is checked on each callback because the response can arrive after
                // removeView has cleared the field.
                if (null != view) {
                    if (response.code() != 200) {
                        Logger.debug("MNC", "================.." + response.message());
                        view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                        return ;
                    }
                    Result<InviteData> result = response.body();
                    // 2011: the login session is no longer valid
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != 200) {
                        view.handleError(2,result.getMessage());
                    } else {
                        // A successful reply without data is treated as an empty state, not as an
                        // error.
                        if (result.getData() == null) {
                            view.showEmpty();
                            return ;
                        }
                        if (result.getData() == null) {
                            view.handleError(3,"获取数据失败，请稍后再试");
                            return ;
                        }
                        view.showInvite(result.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<InviteData>> call, Throwable t) {
                // Transport failures share error number 1 with non-200 HTTP statuses, so the view
                // cannot tell the two apart by number.
                if (null != view) {
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                    Logger.error("MNC", "-----------------Message:" + t.getMessage());
                }
            }
        }));

    }
    @Override
    public void removeView() {
        view = null;
    }
}
