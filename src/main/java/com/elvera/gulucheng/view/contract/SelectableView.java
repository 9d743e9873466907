/*
 * View contract exposing the selected value and selecting an item by index.
 */
package com.elvera.gulucheng.view.contract;

public interface SelectableView extends BaseView {
    String getSelected();
    void selectItem(int i);
}
