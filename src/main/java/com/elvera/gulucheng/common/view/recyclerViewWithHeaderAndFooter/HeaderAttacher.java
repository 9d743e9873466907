package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts header views on a RecyclerView whose adapter is a HeaderFooterAdapter; other adapters are
 * left alone.
 */
public class HeaderAttacher {

    /**
     * Adds view below the headers already there.
     */
    public static void attach(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) recyclerView.getAdapter()).addHeaderView(view);
        }
    }

    /**
     * Makes view the only header.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) recyclerView.getAdapter()).setHeaderView(view);
        }
    }
}
