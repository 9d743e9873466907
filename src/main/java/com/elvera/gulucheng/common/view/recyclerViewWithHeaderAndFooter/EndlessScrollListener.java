/*
 * On every scroll state change, finds the largest visible adapter position. When the list has come
 * to rest with that position on the last item, it calls onLoadNextPage. isVisible is called after
 * every state change. Both hooks are empty here, so only a subclass that overrides them gets any
 * effect.
 */
package com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * RecyclerView scroll listener that calls onLoadNextPage when the list stops with its last item
 * in view. Works with linear, grid and staggered grid layout managers.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener implements LoadMoreCallback {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Stays -1 for a layout manager of neither type; GridLayoutManager extends
        // LinearLayoutManager, so it takes the first branch.
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // A staggered grid gives one last visible position per span, and the largest is used;
            // spans ending at 17 and 19 give 19.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        // Example: with 20 items a last visible position of 19 passes, since 19 >= 19. Requiring
        // the idle state fires this once at each stop, and again at every later stop while the end
        // stays in view.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null && manager.getChildCount() > 0
                && last >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
        // Called on every state change, whether or not the end was reached.
        isVisible();
    }

    @Override
    public void onLoadNextPage(View view) {

    }

    @Override
    public void isVisible() {

    }
}
