/*
 * Callbacks that EditProfilePresenter uses to read the nickname and avatar file and to report a
 * saved profile or a sign-out.
 */
package com.elvera.gulucheng.profile.view;

import com.elvera.gulucheng.base.BaseView;

import java.io.File;

public interface EditProfileView extends BaseView {

    /**
     * 获取昵称
     */
    String getNickName();

    /**
     * 获取头像文件
     */
    File getAvatarFile();

    /**
     * 用户信息保存成功
     */
    void onUserInfoSaved();

    void onPasswordChanged();
}
