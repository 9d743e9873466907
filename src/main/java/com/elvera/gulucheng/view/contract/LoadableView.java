/*
 * View contract with a category string and load-more and refresh callbacks.
 */
package com.elvera.gulucheng.view.contract;

public interface LoadableView extends BaseView {
    String getCategory();
    void onLoadMore();
    void refreshData();
}
