/*
 * Outside the main thread, adds getNum of every all-show entry into activity.pendingIndex, then
 * sends message 1 so EventStatisticsHandler displays the total.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.bean.EventStatisticsResult;

class EventStatisticsShowThread extends Thread {
	final EventStatisticsActivity activity;
	final EventStatisticsResult result;

	EventStatisticsShowThread(EventStatisticsActivity activity, EventStatisticsResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		super.run();
		if (result.getAllShowList() != null) {
			for (int i = 0; i < result.getAllShowList().size(); i++) {
				// Each num is added to what pendingIndex already holds, so nums 3 and 5 raise it
				// by 8.
				activity.pendingIndex = activity.pendingIndex + result.getAllShowList().get(i).getNum();
			}
		} else {
			// A null list sets the count to 0 instead.
			activity.pendingIndex = 0;
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(1));
	}
}
