/*
 * Mirrors the WeChat Moments checkbox into IssueTextActivity's sharePlatforms, adding or removing
 * WEIXIN_CIRCLE after onShareOptionChanged.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.umeng.socialize.bean.SHARE_MEDIA;

class IssueTextWechatCircleListener implements CompoundButton.OnCheckedChangeListener {
    final IssueTextActivity activity;

    IssueTextWechatCircleListener(IssueTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.onShareOptionChanged();
        // The flag b is the new checked state, so true adds the platform and false removes it.
        if (b) {
            activity.sharePlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            activity.sharePlatforms.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }
}
