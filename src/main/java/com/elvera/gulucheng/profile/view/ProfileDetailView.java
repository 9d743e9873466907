/*
 * View that ProfileDetailPresenter passes the loaded ProfileDetail to through showProfile.
 */
package com.elvera.gulucheng.profile.view;

import com.elvera.gulucheng.base.BaseView;

import com.elvera.gulucheng.profile.model.ProfileDetail;

public interface ProfileDetailView extends BaseView {

    /**
     * 显示详细信息
     */
    void showProfile(ProfileDetail profileDetail);

}
