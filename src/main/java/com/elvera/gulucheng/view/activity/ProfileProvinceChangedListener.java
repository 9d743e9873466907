/*
 * Keeps the profile screen's city wheel in step with its province wheel. On a province change it
 * records and highlights the province, loads that province's cities and builds a new adapter over
 * activity.cities. It then resets the city wheel to its first entry, records that city as
 * currentCity and installs the adapter.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.view.adapter.CityWheelAdapter;
import com.elvera.gulucheng.widgets.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProfileProvinceChangedListener implements OnWheelChangedListener {

    final ProfileActivity activity;

    final WheelView wheelView;

    ProfileProvinceChangedListener(ProfileActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String provinceName = (String) activity.provinceAdapter.getItemText(wheel.getCurrentItem());
        activity.currentProvince = provinceName;
        activity.highlightSelected(provinceName, activity.provinceAdapter);
        // The adapter below is built from activity.cities right after this call, so the load must
        // come first.
        activity.cityDataProvider.loadCities(provinceName);
        activity.cityAdapter = new CityWheelAdapter(activity, activity.cities, 0, 16, 16);
        wheelView.setVisibleItems(3);
        // Resetting to item 0 means each province change selects its first city, so ok saves that
        // pair even if the city wheel is never touched.
        wheelView.setCurrentItem(0);
        String cityName = (String) activity.cityAdapter.getItemText(wheelView.getCurrentItem());
        activity.currentCity = cityName;
        activity.highlightSelected(cityName, activity.cityAdapter);
        wheelView.setViewAdapter(activity.cityAdapter);
    }
}
