/*
 * Finishes the other user's details screen with its exit animation on a debounced tap.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class UserDetailsBackClickListener extends DebouncedClickListener {
    final OtherUserDetailsActivity activity;

    UserDetailsBackClickListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finishWithExitAnimation();
    }
}
