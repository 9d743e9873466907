/*
 * When the guide popup closes, clears the activity's guideShown flag, restores full window opacity
 * and stores false under "guide_personal" in preferences, so that saved value is false after any
 * dismissal, however the popup was closed.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

import com.elvera.gulucheng.common.util.PrefsUtil;

class PersonalPopupDismissListener implements PopupWindow.OnDismissListener {

    final PersonalCenterActivity activity;

    PersonalPopupDismissListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDismiss() {
        activity.guideShown = false;
        activity.setWindowAlpha(1.0f);
        PrefsUtil.setBoolean(activity, "guide_personal", false);
    }
}
