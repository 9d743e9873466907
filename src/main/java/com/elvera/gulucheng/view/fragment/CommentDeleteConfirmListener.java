package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class CommentDeleteConfirmListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentDeleteConfirmListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        this.fragment.loadingDialog.show();
        // position comes from the long-click listener. Progress is shown before the request, and
        // the dialog is closed after it is sent.
        this.fragment.presenter.toggleCollect(this.fragment.recommendInfo.getEid(), this.fragment.adapter.getComment(this.fragment.position).getId());
        this.fragment.dialog.dismiss();
    }
}
