/*
 * Forwards a long press on a preview thumbnail to the adapter's long-click callback, with the row
 * view and the position captured at bind time.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.view.View;

class PreviewLongClickListener implements View.OnLongClickListener {
    final PreviewAdapter adapter;
    final PreviewAdapter.PreviewViewHolder holder;
    final int position;

    PreviewLongClickListener(PreviewAdapter adapter, PreviewAdapter.PreviewViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.longClickListener.onItemLongClick(holder.itemView, position);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
