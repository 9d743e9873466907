// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

/** The map controller; with no map drawn, camera moves and markers show nothing. */
public class AMap {
    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void addMarker(MarkerOptions options) {
    }
}
