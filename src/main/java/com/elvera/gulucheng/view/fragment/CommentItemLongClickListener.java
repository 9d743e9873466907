/*
 * Lets the signed-in user start deleting a comment by long-pressing it, but only when the comment
 * list belongs to that user.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.view.adapter.CommentAdapter;

class CommentItemLongClickListener implements CommentAdapter.OnCommentLongClickListener {

    final CommentFragment fragment;

    CommentItemLongClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if(this.fragment.userId.equals(MyApplication.user.getId())) {
            // The position is stored on the fragment before the dialog opens, so the dialog's
            // confirm handler can find the same comment later.
            this.fragment.position = position;
            this.fragment.showDeleteDialog();
        }

    }
}
