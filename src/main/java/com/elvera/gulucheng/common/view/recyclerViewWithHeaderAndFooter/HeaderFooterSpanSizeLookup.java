package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives the headers and footers of a HeaderFooterAdapter the whole row and other items one span.
 */
public class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderFooterAdapter adapter;
    private final int spanCount;

    public HeaderFooterSpanSizeLookup(HeaderFooterAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeaderOrFooter(position) ? spanCount : 1;
    }
}
