/*
 * InvitePresenter passes invitation data here on success, or calls showEmpty when a successful
 * reply has none.
 */
package com.elvera.gulucheng.setting.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.setting.model.InviteData;

public interface InviteView extends BaseView {

    void showInvite(InviteData data);

    void showEmpty();

}
