/*
 * View contract that adds only a refresh callback to the base view.
 */
package com.elvera.gulucheng.view.contract;

public interface RefreshView extends BaseView {
    void onRefresh();
}
