/*
 * Forwards a long press on a comment row to the adapter's longClickListener, with the row's item
 * view and the position fixed when this listener was built.
 */
package com.elvera.gulucheng.view.adapter;

import android.view.View;

class CommentLongClickListener implements View.OnLongClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.CommentViewHolder holder;
    final int position;

    CommentLongClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.longClickListener.onItemLongClick(holder.itemView, position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
