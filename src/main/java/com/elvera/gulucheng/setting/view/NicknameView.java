/*
 * Gives NicknamePresenter the typed nickname and is told when the save succeeded.
 */
package com.elvera.gulucheng.setting.view;

import com.elvera.gulucheng.base.BaseView;

public interface NicknameView extends BaseView {

    String getNickname();

    void onNicknameSaved();

}
