/*
 * Worker thread that steps a ProgressBar from 0 up to count minus 1. It sleeps 3 ms between steps
 * and posts each value to the UI thread through ProgressUpdateRunnable; for example, count 100
 * takes about 300 ms and ends at 99.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.ProgressBar;

class ProgressAnimationThread extends Thread {
    final MainActivity activity;
    final int count;
    final ProgressBar bar;

    ProgressAnimationThread(MainActivity activity, int count, ProgressBar bar) {
        this.activity = activity;
        this.count = count;
        this.bar = bar;
    }

    @Override
    public void run() {
        super.run();
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                // Interruption is only logged, so the loop keeps stepping until count is reached.
                e.printStackTrace();
            }
            activity.runOnUiThread(new ProgressUpdateRunnable(ProgressAnimationThread.this, i));
        }
    }
}
