/*
 * Handles a debounced tap on the current recommendation's avatar. Guests are sent to login;
 * signed-in users open that poster's profile.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

class AvatarClickListener extends DebouncedClickListener {
    final PlagMainView plagView;
    final MainActivity activity;

    AvatarClickListener(MainActivity activity, PlagMainView plagView) {
        this.activity = activity;
        this.plagView = plagView;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Taps are ignored while the card view reports item clicks disabled.
        if (plagView.getItemClickEnable()) {
            if (MyApplication.user == null) {
                activity.replaceActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                // The profile screen receives the poster's uid as a string under the "userId" key.
                bundle.putString("userId", String.valueOf(activity.currentRecommend.getUid()));
                activity.openActivityWithBundle(OtherUserDetailsActivity.class, bundle);
            }
        }
    }
}
