/*
 * Lifecycle listener for the animation that ends the zoom screen. At start it clears the root
 * background to transparent, and at end it finishes the activity.
 */
package com.elvera.gulucheng.view.activity;

import android.animation.Animator;

class ImageZoomAnimatorListener implements Animator.AnimatorListener {
    final ImageZoomActivity activity;

    ImageZoomAnimatorListener(ImageZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.rootView.setBackgroundColor(0x00000000);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
        // Zero resources turn off the system transition, so the finished animation is the only
        // visible exit.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
