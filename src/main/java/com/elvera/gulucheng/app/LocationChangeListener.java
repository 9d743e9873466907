/*
 * Handles each location fix from the AMap client started in MyApplication. It stores latitude and
 * longitude in the shared static MyApplication.location and starts an asynchronous reverse-geocode
 * query. MyApplication.onRegeocodeSearched later writes the answer into that same object. A null
 * fix or one with an error code restarts the client instead.
 */
package com.elvera.gulucheng.app;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.elvera.gulucheng.bean.LocationInfo;

class LocationChangeListener implements AMapLocationListener {
    private final MyApplication application;

    LocationChangeListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 marks a successful AMap fix; any other code goes to
            // restartLocation.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                MyApplication.location = LocationInfo.getInstance();
                double lat = amapLocation.getLatitude();//获取纬度
                double lon = amapLocation.getLongitude();//获取经度
                LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                // Searches within 200 metres of the fix, with coordinates in AMap's own coordinate
                // system.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                application.geocodeSearch.getFromLocationAsyn(query);
                MyApplication.location.setLat(lat);
                MyApplication.location.setLon(lon);
            } else {
                //定位错误
                application.restartLocation();
            }
        } else {
            application.restartLocation();
        }
    }
}
