/*
 * Keeps IssuePicActivity's sharePlatforms in step with the QQ Zone checkbox, telling the activity
 * about the change before adding or removing QZONE.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.umeng.socialize.bean.SHARE_MEDIA;

class IssuePicQzoneListener implements CompoundButton.OnCheckedChangeListener {
    final IssuePicActivity activity;

    IssuePicQzoneListener(IssuePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // This call runs before the set is updated, so onShareOptionChanged still sees the
        // platforms as they were before this toggle.
        activity.onShareOptionChanged();
        if (b) {
            // 选择了qq空间
            activity.sharePlatforms.add(SHARE_MEDIA.QZONE);
        } else {
            //取消了选择qq空间
            activity.sharePlatforms.remove(SHARE_MEDIA.QZONE);
        }
    }
}
