/*
 * Click handler for the guide pages that reaches the activity through its GuidePageChangeListener
 * and calls startNewActivityAndFinish with LoginOrSigninActivity.
 */
package com.elvera.gulucheng.guide;

import android.view.View;

import com.elvera.gulucheng.auth.activity.LoginOrSigninActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;

class GoLoginClickListener extends SafeClickListener {
    final GuidePageChangeListener host;

    GoLoginClickListener(GuidePageChangeListener host) {
        this.host = host;
    }

    @Override
    public void onSingleClick(View v) {
        host.activity.startNewActivityAndFinish(LoginOrSigninActivity.class);
    }
}
