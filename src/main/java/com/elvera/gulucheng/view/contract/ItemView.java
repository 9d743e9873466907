/*
 * View contract exposing a name and an item-click callback.
 */
package com.elvera.gulucheng.view.contract;

public interface ItemView extends BaseView {
    String getName();
    void onItemClick();
}
