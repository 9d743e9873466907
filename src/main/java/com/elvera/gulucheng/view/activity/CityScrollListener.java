/*
 * When a scroll of the city wheel settles, re-applies the selection styling to the label under the
 * current item; unlike the change listener it leaves defaultCity untouched.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class CityScrollListener implements OnWheelScrollListener {

    final PerfectUserInfoActivity activity;

    CityScrollListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) activity.cityAdapter.getItemText(wheel.getCurrentItem());
        activity.updateWheelSelection(currentText, activity.cityAdapter);
    }

}
