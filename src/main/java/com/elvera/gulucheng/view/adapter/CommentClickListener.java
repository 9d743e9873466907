/*
 * Forwards a tap on a comment row to the adapter's clickListener, with the row's item view and the
 * position fixed when this listener was built.
 */
package com.elvera.gulucheng.view.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final int position;

    CommentClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(holder.itemView, position);
    }
}
