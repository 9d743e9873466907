/*
 * Cancel action of the preview's delete dialog; it only dismisses the dialog and leaves imageItems
 * and selectedPosition unchanged.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImagePreviewDismissClickListener extends DebouncedClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewDismissClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.dialog.dismiss();
    }
}
