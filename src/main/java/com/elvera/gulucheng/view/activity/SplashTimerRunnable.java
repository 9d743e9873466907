/*
 * Runs on the UI thread for a splash timer tick; once the network is connected, it calls autoLogin
 * and stops the timer.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.common.util.NetworkUtil;

class SplashTimerRunnable implements Runnable {
	final SplashTimerTask timerTask;

	SplashTimerRunnable(SplashTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		if (timerTask.activity.timer != null && NetworkUtil.isConnected(timerTask.activity)) {
			timerTask.activity.autoLogin();
			timerTask.activity.timerTask.cancel();
			timerTask.activity.timer.cancel();
			// Clearing timer makes ticks already queued skip the body instead of calling autoLogin
			// again.
			timerTask.activity.timer = null;
		}
	}
}
