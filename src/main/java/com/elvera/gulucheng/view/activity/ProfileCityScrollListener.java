/*
 * After a scroll of the profile city wheel stops, re-applies highlightSelected to the label under
 * the current item; currentCity is set only by the change listener.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelScrollListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProfileCityScrollListener implements OnWheelScrollListener {

    final ProfileActivity activity;

    ProfileCityScrollListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) activity.cityAdapter.getItemText(wheel.getCurrentItem());
        activity.highlightSelected(currentText, activity.cityAdapter);
    }

}
