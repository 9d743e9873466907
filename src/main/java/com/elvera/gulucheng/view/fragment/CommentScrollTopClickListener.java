/*
 * Click handler for the mIvMove button on the comment list. It makes a b(0) call on commentList
 * and then hides the button.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class CommentScrollTopClickListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentScrollTopClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        this.fragment.commentList.b(0);
        // Setting the button back to GONE restores the state that the scroll listener checks
        // before it shows the button again.
        this.fragment.mIvMove.setVisibility(View.GONE);
    }
}
