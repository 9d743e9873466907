package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.view.View;

/**
 * Callbacks of the paging scroll listeners.
 */
public interface LoadMoreCallback {

    /**
     * The list stopped scrolling with its last row in view.
     */
    void onLoadNextPage(View view);

    /**
     * Called on every change of the scroll state, e.g. to show or hide a back-to-top button.
     */
    void isVisible();
}
