/*
 * View contract that supplies content text and receives an onLoad callback.
 */
package com.elvera.gulucheng.view.contract;

public interface ContentView extends BaseView {
    String getContent();
    void onLoad();
}
