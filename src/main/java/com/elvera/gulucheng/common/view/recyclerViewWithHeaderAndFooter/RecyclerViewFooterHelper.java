package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reads and sets the paging footer of a RecyclerView whose adapter is a HeaderFooterAdapter.
 */
public class RecyclerViewFooterHelper {

    /**
     * Sets the footer to state, adding a footer first if there is none. A list of fewer than
     * pageSize items gets no footer. errorListener answers taps in NetWorkError. Any state but
     * Normal scrolls the footer into view.
     */
    public static void setFooterState(Context context, RecyclerView recyclerView, int pageSize,
                                      RecyclerViewFooter.FooterState state, View.OnClickListener errorListener) {
        if (!(recyclerView.getAdapter() instanceof HeaderFooterAdapter)) {
            return;
        }
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) recyclerView.getAdapter();
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        RecyclerViewFooter footer = (RecyclerViewFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new RecyclerViewFooter(context);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (state == RecyclerViewFooter.FooterState.NetWorkError) {
            footer.setOnClickListener(errorListener);
        }
        if (state != RecyclerViewFooter.FooterState.Normal) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The footer's state; Normal when there is no footer.
     */
    public static RecyclerViewFooter.FooterState getFooterState(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter
                && ((HeaderFooterAdapter) recyclerView.getAdapter()).getFooterView() instanceof RecyclerViewFooter) {
            return ((RecyclerViewFooter) ((HeaderFooterAdapter) recyclerView.getAdapter()).getFooterView()).getState();
        }
        return RecyclerViewFooter.FooterState.Normal;
    }
}
