/*
 * View contract that receives a loaded user profile.
 */
package com.elvera.gulucheng.user_zone.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.UserInfo;

public interface UserInfoView extends BaseView {
  void showUserInfo(UserInfo userInfo);
}
