/*
 * Timer task that increments MainActivity's timerTick on the timer thread, then posts a
 * UiTickRunnable to apply that tick on the UI thread; completeAt100 decides where the runnable
 * stops the timers.
 */
package com.elvera.gulucheng.view.activity;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final MainActivity activity;
    final boolean completeAt100;

    TimerTickTask(MainActivity activity, boolean completeAt100) {
        this.activity = activity;
        this.completeAt100 = completeAt100;
    }

    @Override
    public void run() {
        activity.timerTick++;
        activity.runOnUiThread(new UiTickRunnable(TimerTickTask.this));
    }
}
