/*
 * Handles a tap on a comment row. It looks up the comment at the tapped position and opens the
 * author's profile screen with the author id in a bundle, but only when that author is neither the
 * profile being viewed nor the signed-in user.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.view.activity.OtherUserDetailsActivity;
import com.elvera.gulucheng.view.adapter.CommentAdapter;

class CommentItemClickListener implements CommentAdapter.OnCommentClickListener {

    final CommentFragment fragment;

    CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CommentInfo commentInfo = this.fragment.adapter.getComment(position);
        // Open the commenter's profile unless it is the page owner or the current user
        if(!this.fragment.userId.equals(String.valueOf(commentInfo.getUid())) && !MyApplication.user.getId().equals(String.valueOf(commentInfo.getUid()))) {
            Bundle bundle = new Bundle();
            // The numeric uid goes in as a string under the key userId, the same string form that
            // both comparisons above use.
            bundle.putString("userId", String.valueOf(commentInfo.getUid()));
            this.fragment.launchActivity(OtherUserDetailsActivity.class, bundle);
        }

    }
}
