/*
 * InfoPresenter calls this once saved profile data has replaced the cached user.
 */
package com.elvera.gulucheng.setting.view;

import com.elvera.gulucheng.base.BaseView;

public interface InfoEditView extends BaseView {

    void onInfoSaved();
}
