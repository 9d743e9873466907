package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

/**
 * Re-highlights the province item where scrolling stops, without changing currentProvince.
 */
class ProfileProvinceScrollListener implements OnWheelScrollListener {

    final ProfileActivity activity;

    ProfileProvinceScrollListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) activity.provinceAdapter.getItemText(wheel.getCurrentItem());
        activity.highlightSelected(currentText, activity.provinceAdapter);
    }
}
