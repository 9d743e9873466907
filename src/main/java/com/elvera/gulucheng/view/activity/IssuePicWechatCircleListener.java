/*
 * Keeps IssuePicActivity's sharePlatforms in step with the WeChat Moments checkbox, adding or
 * removing WEIXIN_CIRCLE after notifying the activity.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.umeng.socialize.bean.SHARE_MEDIA;

class IssuePicWechatCircleListener implements CompoundButton.OnCheckedChangeListener {
    final IssuePicActivity activity;

    IssuePicWechatCircleListener(IssuePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.onShareOptionChanged();
        // The flag b is the checkbox's new checked state, so true adds the platform and false
        // removes it.
        if (b) {
            // 选择了朋友圈
            activity.sharePlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            // 取消了选择朋友圈
            activity.sharePlatforms.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
