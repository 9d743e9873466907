/*
 * Click handler for the preview screen. Both the back button and tv_ok1 call onBackPressed, and
 * back also calls finishWithExitAnimation afterwards.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImagePreviewClickListener extends DebouncedClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.onBackPressed();
                activity.finishWithExitAnimation();
                break;
            case R.id.tv_ok1:
                // Unlike back, this path requests no exit animation of its own.
                activity.onBackPressed();
                break;
        }
    }
}
