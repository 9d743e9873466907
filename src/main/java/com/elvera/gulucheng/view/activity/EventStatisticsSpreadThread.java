/*
 * Outside the main thread, adds getNum of every spread entry into activity.pendingCount, then
 * sends message 0 so EventStatisticsHandler displays the total.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.bean.EventStatisticsResult;

class EventStatisticsSpreadThread extends Thread {
	final EventStatisticsActivity activity;
	final EventStatisticsResult result;

	EventStatisticsSpreadThread(EventStatisticsActivity activity, EventStatisticsResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		super.run();
		if (result.getSpreadList() != null) {
			for (int i = 0; i < result.getSpreadList().size(); i++) {
				// Each num is added to what pendingCount already holds, so nums 2 and 4 raise it
				// by 6.
				activity.pendingCount = activity.pendingCount + result.getSpreadList().get(i).getNum();
			}
		} else {
			// A null list sets the count to 0 instead.
			activity.pendingCount = 0;
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
