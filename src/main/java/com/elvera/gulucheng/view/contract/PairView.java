/*
 * View contract that adds paired open and close callbacks to the base view.
 */
package com.elvera.gulucheng.view.contract;

public interface PairView extends BaseView {
    void onOpen();
    void onClose();
}
