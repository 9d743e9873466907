/*
 * Runs on the UI thread after each tick. It writes the remaining count into the after60 format and
 * keeps the hint disabled; at 0 or below it cancels the timer task, re-enables the hint, hides
 * both hint parts and shows the re-get text.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;

class InputVerifyCodeCountdownUpdater implements Runnable {
    final InputVerifyCodeCountdownTask task;

    InputVerifyCodeCountdownUpdater(InputVerifyCodeCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.tvInputVerifycodeHint.setText(String.format(task.activity.getString(R.string.after60), task.activity.countdown));
        task.activity.tvInputVerifycodeHint.setEnabled(false);

        if (task.activity.countdown <= 0) {
            // Cancelling stops further ticks, so countdown stops decreasing once the link is
            // usable again.
            task.activity.timerTask.cancel();
            task.activity.tvInputVerifycodeHint.setEnabled(true);
            task.activity.hintPart1.setVisibility(View.GONE);
            task.activity.hintPart2.setVisibility(View.GONE);
            task.activity.tvInputVerifycodeHint.setText(task.activity.getString(R.string.reget_verifyCode));
        }
    }
}
