/*
 * Runs whenever the folder popup closes and undoes what opening it did: full window alpha, a white
 * background, and isReady cleared so the next selector tap opens the popup again.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

import com.elvera.gulucheng.R;

class ImageGridDismissListener implements PopupWindow.OnDismissListener {
    final ImageGridActivity activity;

    ImageGridDismissListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
        activity.mRl.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.isReady = false;
    }
}
