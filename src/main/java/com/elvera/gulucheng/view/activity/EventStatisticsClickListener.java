/*
 * Handles the statistics screen's back button and its no-network retry view.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class EventStatisticsClickListener extends DebouncedClickListener {
	final EventStatisticsActivity activity;

	EventStatisticsClickListener(EventStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {

		switch (v.getId()) {
			case R.id.btn_login_back:
				activity.finishWithExitAnimation();
				break;
			case R.id.not_network:
				// The retry runs only when NetworkUtil reports a connection. It shows the loading
				// dialog, requests statistics for eventId and swaps the no-network view for the
				// scroll view; otherwise a toast appears and the screen stays as it is.
				if (NetworkUtil.isConnected(activity)) {
					activity.loadingDialog.show();
					activity.presenter.loadStatistics(activity.eventId);
					activity.mScrollView.setVisibility(View.VISIBLE);
					activity.mNotNetWork.setVisibility(View.GONE);
				} else {
					ToastUtil.showMessage(activity.getString(R.string.nonetwork));
				}
				break;
		}
	}
}
