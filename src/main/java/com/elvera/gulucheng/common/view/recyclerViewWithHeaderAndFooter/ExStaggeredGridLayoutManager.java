package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that takes a span size lookup: an item whose span size is the span
 * count (a header or footer of HeaderFooterAdapter) fills a whole row.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    boolean isFullSpan(int position) {
        return spanSizeLookup != null && spanSizeLookup.getSpanSize(position) >= getSpanCount();
    }
}
