package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

/**
 * The paging scroll listener of EndlessScrollListener, under the name the comment lists use.
 */
public class EndlessRecyclerOnScrollListener extends EndlessScrollListener {
}
