/*
 * Applies the current timerTick to mIssueProgress on the UI thread and stops both timers at a
 * threshold. With completeAt100 it waits for 100, then hides and resets the bar; otherwise it
 * stops at 80 and leaves the bar showing.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class UiTickRunnable implements Runnable {
    final TimerTickTask task;

    UiTickRunnable(TimerTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.mIssueProgress.setProgress(task.activity.timerTick);
        if (task.completeAt100) {
            // Setting timer to null marks that the timers have stopped. For example, if ticks 100
            // and 101 were both queued, the first cancels and clears timer, and the second sees
            // null and only sets the progress.
            if (task.activity.timerTick >= 100 && task.activity.timer != null) {
                task.activity.mIssueProgress.setVisibility(View.GONE);
                task.activity.mIssueProgress.setProgress(0);
                task.activity.timer.cancel();
                task.activity.progressTimer.cancel();
                task.activity.timer = null;
            }
        } else if (task.activity.timerTick >= 80 && task.activity.timer != null) {
            task.activity.timer.cancel();
            task.activity.progressTimer.cancel();
            task.activity.timer = null;
        }

    }
}
