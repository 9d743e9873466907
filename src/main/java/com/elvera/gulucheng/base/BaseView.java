package com.elvera.gulucheng.base;

/**
 * 功能：MVP---View
 */

public interface BaseView {
    /**
     * 重新登录
     */
    void repeatLogin();

    /**
     * 没有网络
     */
    void showNoNetWork();

    /**
     * 处理请求问题
     */
    void handleError(Object... obj);

}
