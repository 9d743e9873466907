/*
 * Once a scroll of the province wheel on the profile-completion screen stops, re-applies the
 * selection style to the label under its current item; defaultProvince and the city list change
 * only in ProvinceChangedListener.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProvinceScrollListener implements OnWheelScrollListener {

    final PerfectUserInfoActivity activity;

    ProvinceScrollListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) activity.provinceAdapter.getItemText(wheel.getCurrentItem());
        activity.updateWheelSelection(currentText, activity.provinceAdapter);
    }

}
