/*
 * Retries loading the viewed user's profile when online, swapping the no-network view back for the
 * main layout. Offline, it only shows a toast.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class RetryLoadClickListener extends DebouncedClickListener {
    final OtherUserDetailsActivity activity;

    RetryLoadClickListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (NetworkUtil.isConnected(activity)) {
            // The loading dialog opens and the layout is switched back right after the load call
            // returns, without waiting for its outcome.
            activity.loadingDialog.show();
            activity.presenter.loadUserInfo(activity.userId);
            activity.mCoordinatorLayout.setVisibility(View.VISIBLE);
            activity.mNotNetWork.setVisibility(View.GONE);
        } else {
            ToastUtil.showMessage(activity.getString(R.string.nonetwork));
        }
    }
}
