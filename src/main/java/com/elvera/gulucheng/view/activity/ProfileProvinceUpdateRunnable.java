package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.WheelView;

/**
 * Re-applies the selection highlight to the profile province wheel's current item.
 */
class ProfileProvinceUpdateRunnable implements Runnable {

    final ProfileActivity activity;

    final WheelView wheelView;

    ProfileProvinceUpdateRunnable(ProfileActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        String currentText = (String) activity.provinceAdapter.getItemText(wheelView.getCurrentItem());
        activity.highlightSelected(currentText, activity.provinceAdapter);
    }
}
