/*
 * Ties the profile-completion city wheel to its province wheel. A province change stores the
 * province in defaultProvince, loads its cities and builds a fresh city adapter over
 * activity.cities. It then resets the city wheel to item 0 and stores that first city in
 * defaultCity, so the ok button sees a province with one of its own cities.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.view.adapter.CityWheelAdapter;
import com.elvera.gulucheng.widgets.wheel.OnWheelChangedListener;
import com.elvera.gulucheng.widgets.wheel.WheelView;

class ProvinceChangedListener implements OnWheelChangedListener {

    final PerfectUserInfoActivity activity;

    final WheelView wheelView;

    ProvinceChangedListener(PerfectUserInfoActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The label is read from the wheel that fired through provinceAdapter; wheelView, set at
        // construction, is the one that receives the city adapter.
        String provinceName = (String) activity.provinceAdapter.getItemText(wheel.getCurrentItem());
        activity.defaultProvince = provinceName;
        activity.updateWheelSelection(provinceName, activity.provinceAdapter);

        activity.cityDataProvider.loadCities(provinceName);
        // The adapter is built after loadCities, so it reads activity.cities as that call leaves
        // it.
        activity.cityAdapter = new CityWheelAdapter(activity, activity.cities, 0, 16, 16);
        wheelView.setVisibleItems(3);
        wheelView.setCurrentItem(0);

        String cityName = (String) activity.cityAdapter.getItemText(wheelView.getCurrentItem());
        activity.defaultCity = cityName;
        activity.updateWheelSelection(cityName, activity.cityAdapter);
        wheelView.setViewAdapter(activity.cityAdapter);
    }
}
