/*
 * Click handler for the grid's camera cell; it reads the shared picker and host activity from the
 * adapter's package-visible fields and passes request code 1001 to takePhoto.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    CameraClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	adapter.imagePicker.takePhoto(adapter.activity, 1001);  // 打开拍照
    }
}
