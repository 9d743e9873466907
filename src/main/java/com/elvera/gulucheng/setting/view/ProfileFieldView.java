/*
 * Gives ProfilePresenter one field value and is told once the profile update has succeeded.
 */
package com.elvera.gulucheng.setting.view;

import com.elvera.gulucheng.base.BaseView;

public interface ProfileFieldView extends BaseView {

    String getFieldValue();

    void onProfileUpdated();

}
