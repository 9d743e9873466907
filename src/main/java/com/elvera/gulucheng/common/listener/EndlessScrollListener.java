/*
 * Scroll listener that asks for the next page once the list has come to rest with its last row
 * shown; onScroll records positions and onScrollStateChanged acts on them, with both hooks left
 * empty for subclasses.
 */
package com.elvera.gulucheng.common.listener;

import android.view.View;
import android.widget.AbsListView;

import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.LoadMoreCallback;

/*
 * 列表滚动到底部并停止滚动时加载下一页
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener, LoadMoreCallback {

    private int lastVisibleItem;

    private int totalItemCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An empty list gives 0 == 0, so coming to rest on it also requests a page.
        if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            onLoadNextPage(view);
        }

        // Runs on every state change, whether or not a page was requested.
        isVisible();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: first 10, visible 5, total 15 gives 15, equal to the total, so the next idle
        // state triggers onLoadNextPage.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onLoadNextPage(View view) {

    }

    @Override
    public void isVisible() {

    }
}
