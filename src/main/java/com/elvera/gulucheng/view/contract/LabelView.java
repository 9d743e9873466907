/*
 * View contract exposing text and subtitle strings plus an action callback.
 */
package com.elvera.gulucheng.view.contract;

public interface LabelView extends BaseView {
    String getText();
    String getSubtitle();
    void onAction();
}
