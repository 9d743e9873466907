/*
 * Base contract for views: show or hide loading, plus an untyped update call.
 */
package com.elvera.gulucheng.view.contract;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void update(Object... objects);
}
