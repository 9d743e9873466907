/*
 * View contract that displays a single UserInfo object.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.UserInfo;

public interface UserInfoView extends BaseView {
    void showUserInfo(UserInfo userInfo);
}
