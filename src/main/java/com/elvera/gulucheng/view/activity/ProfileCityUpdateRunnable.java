/*
 * Task that re-applies the selection style to the profile city wheel's current label. cityAdapter
 * is read at run time, so it follows any adapter swapped in by a province change.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProfileCityUpdateRunnable implements Runnable {

    final ProfileActivity activity;

    final WheelView wheelView;

    ProfileCityUpdateRunnable(ProfileActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        String currentText = (String) activity.cityAdapter.getItemText(wheelView.getCurrentItem());
        activity.highlightSelected(currentText, activity.cityAdapter);
    }

}
