/*
 * Handles a debounced click on the comment entry point of EventInfoActivity: it toggles the soft
 * keyboard, then asks the activity to show its comment editor.
 */
package com.elvera.gulucheng.view.activity;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class CommentEditorClickListener extends DebouncedClickListener {
    final EventInfoActivity activity;

    CommentEditorClickListener(EventInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The manager is stored in a field on the activity instead of a local, so it stays
        // reachable from the activity after this click.
        activity.inputMethodManager = (InputMethodManager) activity
                .getSystemService(Service.INPUT_METHOD_SERVICE);

        activity.inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.showCommentEditor();
    }
}
