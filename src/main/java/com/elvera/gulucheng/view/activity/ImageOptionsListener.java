/*
 * Maps the image options menu to actions for the current recommendation, sending guests to login
 * first.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.widgets.MenuPopup;

class ImageOptionsListener implements MenuPopup.OnItemSelectedListener {
    final MainActivity activity;

    ImageOptionsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int i) {
        if (MyApplication.user == null) {
            activity.replaceActivity(LoginActivity.class);
        } else {
            // Option indices depend on the event type. Picture events offer save, tip-offs and
            // share at 0, 1 and 2; other types offer tip-offs at 0 and share at 1.
            if ("pic".equals(activity.currentRecommend.getEventType())) {
                if (i == 0) {
                    // A null slot means that page's image has not loaded yet, so saving is refused
                    // with a toast.
                    if (activity.bitmaps.get(activity.itemPosition) == null) {
                        ToastUtil.showMessage(activity.getString(R.string.imgisLoading));
                    } else {
                        // The file name is IMG_ followed by the current time in milliseconds and
                        // .png.
                        DensityUtil.saveBitmap(activity, (Bitmap) activity.bitmaps.get(activity.itemPosition), "IMG_" + System.currentTimeMillis() + ".png");
                        ToastUtil.showMessage(activity.getString(R.string.imgsavesuccess));
                    }
                } else if (1 == i) {
                    activity.showTipoffsDialog();
                } else if (2 == i) {
                    // Storage permission is requested right before the share dialog opens.
                    activity.requestStoragePermissions();
                    activity.showShareDialog();
                }
            } else {
                if (i == 0) {
                    activity.showTipoffsDialog();
                } else if (1 == i) {
                    activity.requestStoragePermissions();
                    activity.showShareDialog();
                }
            }
        }
    }
}
