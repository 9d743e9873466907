/*
 * View contract exposing a result string and a success callback.
 */
package com.elvera.gulucheng.view.contract;

public interface ResultView extends BaseView {
    String getResult();
    void onSuccess();
}
