/*
 * UI-thread step that sets the bar held by its owning ProgressStepThread to one progress value
 * captured when the step was built.
 */
package com.elvera.gulucheng.view.activity;

class ProgressStepRunnable implements Runnable {
    final ProgressStepThread owner;
    final int progress;

    ProgressStepRunnable(ProgressStepThread owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.bar.setProgress(progress);
    }
}
