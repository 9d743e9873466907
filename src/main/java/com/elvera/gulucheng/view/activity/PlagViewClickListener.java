/*
 * Debounced click listener that holds a MainActivity and a PlagMainView and, on click, reads the
 * view's getItemClickEnable flag.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

class PlagViewClickListener extends DebouncedClickListener {
    final MainActivity activity;
    final PlagMainView plagView;

    PlagViewClickListener(MainActivity activity, PlagMainView plagView) {
        this.activity = activity;
        this.plagView = plagView;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (plagView.getItemClickEnable()) {
            //暂时不用。
        }
    }
}
