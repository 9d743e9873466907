/*
 * View contract exposing user id and token strings plus a login callback.
 */
package com.elvera.gulucheng.view.contract;

public interface TokenView extends BaseView {
    String getUserId();
    String getToken();
    void onLogin();
}
