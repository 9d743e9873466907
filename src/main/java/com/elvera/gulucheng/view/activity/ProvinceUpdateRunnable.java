/*
 * Task that restyles the province wheel's current label via updateWheelSelection, using the wheel
 * passed at construction and provinceAdapter as read from the activity when it runs.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProvinceUpdateRunnable implements Runnable {

    final PerfectUserInfoActivity activity;

    final WheelView wheelView;

    ProvinceUpdateRunnable(PerfectUserInfoActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        String currentText = (String) activity.provinceAdapter.getItemText(wheelView.getCurrentItem());
        activity.updateWheelSelection(currentText, activity.provinceAdapter);
    }
}
