/*
 * View contract exposing a title string and a retry callback.
 */
package com.elvera.gulucheng.view.contract;

public interface SimpleView extends BaseView {
    String getTitle();
    void onRetry();
}
