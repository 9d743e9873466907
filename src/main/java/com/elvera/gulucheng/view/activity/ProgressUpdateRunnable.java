/*
 * Runs on the UI thread to set the ProgressAnimationThread's bar to one captured value, because
 * views must not be touched from the worker thread.
 */
package com.elvera.gulucheng.view.activity;

class ProgressUpdateRunnable implements Runnable {
    final ProgressAnimationThread thread;
    final int progress;

    ProgressUpdateRunnable(ProgressAnimationThread thread, int progress) {
        this.thread = thread;
        this.progress = progress;
    }

    @Override
    public void run() {
        thread.bar.setProgress(progress);
    }
}
