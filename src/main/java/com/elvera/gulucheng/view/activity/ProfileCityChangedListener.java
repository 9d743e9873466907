/*
 * On each change of the profile screen's city wheel, reads the label at the current item, stores
 * it in currentCity for the ok button to save, and restyles the selection through
 * highlightSelected.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProfileCityChangedListener implements OnWheelChangedListener {

    final ProfileActivity activity;

    ProfileCityChangedListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String cityName = (String) activity.cityAdapter.getItemText(wheel.getCurrentItem());
        activity.currentCity = cityName;
        activity.highlightSelected(cityName, activity.cityAdapter);
    }
}
