package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

/**
 * Debounced tap on the guide page that swaps the current screen for LoginOrSigninActivity.
 */
class GoLoginClickListener extends DebouncedClickListener {
    final GuidePageChangeListener host;

    GoLoginClickListener(GuidePageChangeListener host) {
        this.host = host;
    }

    @Override
    public void onDebouncedClick(View v) {
        host.activity.replaceActivity(LoginOrSigninActivity.class);
    }
}
