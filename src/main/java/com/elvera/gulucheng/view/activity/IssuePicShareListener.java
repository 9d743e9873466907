/*
 * Umeng share callback for the picture screen. Success shows a toast and reports back through
 * onShareResult, failure only shows a toast, and cancel reports back without a toast.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class IssuePicShareListener implements UMShareListener {
    final IssuePicActivity activity;

    IssuePicShareListener(IssuePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_meida) {
        ToastUtil.showMessage(activity
                .getString(R.string.sharesuccess));
        activity.onShareResult(share_meida);
    }

    @Override
    public void onError(SHARE_MEDIA share_meida, Throwable throwable) {
        // Unlike onResult and onCancel, this path does not call onShareResult, so the activity is
        // not told about a failed platform.
        ToastUtil.showMessage(activity
                .getString(R.string.sharefail));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_meida) {
        activity.onShareResult(share_meida);
    }
}
