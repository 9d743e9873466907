/*
 * View contract exposing a label string and accepting a position index.
 */
package com.elvera.gulucheng.view.contract;

public interface IndexedView extends BaseView {
    String getLabel();
    void setPosition(int position);
}
