/*
 * Each tick runs on the Timer's background thread and posts a SplashTimerRunnable to the UI thread
 * through runOnUiThread.
 */
package com.elvera.gulucheng.view.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new SplashTimerRunnable(this));
	}
}
