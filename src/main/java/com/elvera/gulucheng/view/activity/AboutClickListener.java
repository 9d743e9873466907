/*
 * Handles any debounced click on the about screen by closing AboutActivity with its exit
 * animation, whichever view was clicked.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class AboutClickListener extends DebouncedClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finishWithExitAnimation();
    }
}
