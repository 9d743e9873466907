/*
 * FeedbackPresenter uses these callbacks to read the feedback text and to report a successful
 * submission.
 */
package com.elvera.gulucheng.setting.view;

import com.elvera.gulucheng.base.BaseView;

public interface FeedbackView extends BaseView {

    String getContent();
    void onSubmitSuccess();

}
