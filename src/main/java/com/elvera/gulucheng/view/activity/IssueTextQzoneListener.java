/*
 * Mirrors the QQ Zone checkbox into IssueTextActivity's sharePlatforms: checked adds QZONE,
 * cleared removes it, after onShareOptionChanged.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.umeng.socialize.bean.SHARE_MEDIA;

class IssueTextQzoneListener implements CompoundButton.OnCheckedChangeListener {
    final IssueTextActivity activity;

    IssueTextQzoneListener(IssueTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The notification comes first, so the activity sees the set before this toggle is
        // applied.
        activity.onShareOptionChanged();
        if (b) {
            activity.sharePlatforms.add(SHARE_MEDIA.QZONE);
        } else {
            activity.sharePlatforms.remove(SHARE_MEDIA.QZONE);
        }
    }
}
