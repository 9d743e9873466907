package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class CommentDialogCancelListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentDialogCancelListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // Only closes the dialog. position stays as the long click left it.
        this.fragment.dialog.dismiss();
    }
}
