package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the zoom background once the animation ends.
 */
class ProfileZoomAnimationListener implements Animation.AnimationListener {

    final ProfileActivity activity;

    ProfileZoomAnimationListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only at the end so the fade can play in full.
        activity.bgZoom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
