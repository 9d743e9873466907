/*
 * Forwards a tap on a preview thumbnail to the adapter's item-click callback, with the row view
 * and the position captured at bind time. The row's delete badge is hidden first.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final PreviewAdapter adapter;
    final PreviewAdapter.PreviewViewHolder holder;
    final int position;

    PreviewClickListener(PreviewAdapter adapter, PreviewAdapter.PreviewViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.deleteView.setVisibility(View.GONE);
        adapter.clickListener.onItemClick(holder.itemView, position);
    }
}
