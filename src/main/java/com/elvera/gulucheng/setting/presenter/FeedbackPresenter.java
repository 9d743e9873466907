/*
 * Validates feedback text from a FeedbackView, submits it through FeedbackRepository and reports
 * the outcome back to the same view. submitFeedback checks the network first, then the text, and
 * only then starts the request, whose Call is passed to the inherited addCall. Each callback
 * checks the view field first, so once removeView has cleared it a late response changes nothing
 * on screen. The numbers passed to handleError separate the cases: 1 empty text, 2 text too short,
 * 3 HTTP or transport failure, 4 failure reported by the server.
 */
package com.elvera.gulucheng.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.api.FeedbackRepository;
import com.elvera.gulucheng.setting.view.FeedbackView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter extends BasePresenter {
    private FeedbackView view;
    private FeedbackRepository api;
    private Context context;

    public FeedbackPresenter(Context context,FeedbackView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        // The repository is built once from the same Context, so every submission from this
        // presenter reuses it.
        api = new FeedbackRepository(context);
    }

    public void submitFeedback() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        final String content = view.getContent();
        if (TextUtils.isEmpty(content)) {
            view.handleError(1,"内容不能为空");
            return ;
        } else if (content.length() < 3) {
            view.handleError(2,"请输入大于3个字符的内容");
            return ;
        }

        addCall(api.submitFeedback(content, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (null != view) {
                    // Only status 200 gets past this check; any other HTTP status, including other
                    // 2xx codes, ends here before the body is read.
                    if (response.code() != 200) {
                        Logger.debug("MNC", "================.." + response.message());
                        view.handleError(3,"抱歉!发生未知的错误，请稍后在试");
                        return ;
                    }
                    Result result = response.body();
                    // 2011: the login session is no longer valid
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != 200) {
                        view.handleError(4,result.getMessage());
                    } else {
                        view.onSubmitSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (null != view) {
                    view.handleError(3,"抱歉!发生未知的错误，请稍后在试");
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
