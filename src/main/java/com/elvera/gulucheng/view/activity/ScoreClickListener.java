/*
 * Handles debounced clicks on the score screen. Only the back button acts, closing the screen with
 * its exit animation; any other view id falls through to the default and is ignored.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ScoreClickListener extends DebouncedClickListener {

    final ScoreIntegralActivity activity;

    ScoreClickListener(ScoreIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;

            default:
                break;

        }
    }
}
