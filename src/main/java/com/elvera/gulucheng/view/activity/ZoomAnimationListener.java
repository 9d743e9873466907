/*
 * Hides the zoom backdrop when the watched animation ends; start and repeat events are ignored.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.view.animation.Animation;

class ZoomAnimationListener implements Animation.AnimationListener {
    final OtherUserDetailsActivity activity;

    ZoomAnimationListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bgZoom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
