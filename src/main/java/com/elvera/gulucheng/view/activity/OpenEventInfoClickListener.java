/*
 * On a debounced tap, opens the event details screen for the current recommendation with a fade
 * transition. Guests get the login screen instead.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

class OpenEventInfoClickListener extends DebouncedClickListener {
    final PlagMainView plagView;
    final MainActivity activity;

    OpenEventInfoClickListener(MainActivity activity, PlagMainView plagView) {
        this.activity = activity;
        this.plagView = plagView;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Taps are dropped while the card view has item clicks disabled.
        if (plagView.getItemClickEnable()) {
            if (MyApplication.user == null) {
                activity.replaceActivity(LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                // The recommendation is passed as a Serializable under "content". Unlike the
                // vote-list path, no vote results are attached.
                bundle.putSerializable("content", activity.currentRecommend);
                Intent intent = new Intent(activity, EventInfoActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
