/*
 * Checks the text entered in a SimpleView and sends it as feedback through FeedbackApi, with
 * ContentCallback reporting the outcome back to the same view. The view field is package-visible
 * because ContentCallback reads it. detach clears it so that the callback stops touching the view.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.FeedbackApi;
import com.elvera.gulucheng.view.contract.SimpleView;

public class ContentPresenter extends BasePresenter {

    SimpleView view;
    private Context context;
    private FeedbackApi contentModel;

    public ContentPresenter(Context context, SimpleView view) {
        this.context = context;
        this.view = view;
        contentModel = new FeedbackApi(context);
    }

    /**
     * Checks run in order. Connectivity comes first: offline calls showLoading and sends nothing.
     * Empty text then gives update(1), and text shorter than 3 characters gives update(2). For
     * example, 'ab' stops at the length check, while 'abc' is sent.
     */
    public void submitContent() {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        final String content = view.getTitle();
        if (TextUtils.isEmpty(content)) {
            view.update(1, "内容不能为空");
            return;
        } else if (content.length() < 3) {
            view.update(2, "请输入大于3个字符的内容");
            return;
        }
        c.b_2<Result> call = contentModel.submitFeedback(content, new ContentCallback(this));
        addCall(call);
    }

    public void detach() {
        view = null;
    }
}
