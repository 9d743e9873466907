/*
 * Routes debounced clicks on the feedback screen by view id. Confirm submits through the
 * presenter, back closes the activity, and any other id is ignored.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class FeedBackClickListener extends DebouncedClickListener {
    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The loading dialog is shown before the presenter is asked to submit, so it is
                // already up when the request starts.
                activity.loadingDialog.show();
                activity.presenter.submitFeedback();
                break;
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
        }
    }
}
