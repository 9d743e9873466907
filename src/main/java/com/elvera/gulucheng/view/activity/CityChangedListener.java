/*
 * Keeps the city wheel's choice in the activity: on each change it reads the label at the wheel's
 * current item, stores it as defaultCity and asks the activity to restyle the selection.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class CityChangedListener implements OnWheelChangedListener {

    final PerfectUserInfoActivity activity;

    CityChangedListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The text comes from cityAdapter as read at call time, so it follows any adapter that
        // ProvinceChangedListener installs after a province change.
        String currentText = (String) activity.cityAdapter.getItemText(wheel.getCurrentItem());
        activity.defaultCity = currentText;
        activity.updateWheelSelection(currentText, activity.cityAdapter);
    }

}
