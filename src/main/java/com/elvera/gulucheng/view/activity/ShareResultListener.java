/*
 * Reports the outcome of an Umeng share with toasts. Success and failure each show a message,
 * whatever the target platform.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final MainActivity activity;

    ShareResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        ToastUtil.showMessage(activity.getString(R.string.sharesuccess));
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        ToastUtil.showMessage(activity.getString(R.string.sharefail));
    }

    /**
     * A cancelled share is silent and shows neither message.
     */
    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

    }
}
