/*
 * Click handler for the crop screen. The back button leaves with the exit animation, and the OK
 * button passes the picker's current bitmap to the crop view to crop and save at 600 by 600.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImageCropClickListener extends DebouncedClickListener {
    final ImageCropActivity activity;

    ImageCropClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finishWithExitAnimation();
                break;
            case R.id.tv_ok:
                activity.mCropImage.cropAndSave(activity.imagePicker.getBitmap(activity), 600, 600, true);
                break;
        }
    }
}
