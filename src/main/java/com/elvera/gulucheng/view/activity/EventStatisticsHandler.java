/*
 * Puts the totals summed by the two worker threads into text views. Message 0 from
 * EventStatisticsSpreadThread fills mSpreadtime, and message 1 from EventStatisticsShowThread
 * fills mShowtime.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理计算出来的周期统计数据
 */
class EventStatisticsHandler extends Handler {
	final EventStatisticsActivity activity;

	EventStatisticsHandler(EventStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// Appending "" makes the number a String, so setText shows it as text.
				activity.mSpreadtime.setText(activity.pendingCount + "");
				break;
			case 1:
				activity.mShowtime.setText(activity.pendingIndex + "");
				break;
		}
		super.handleMessage(msg);
	}
};
