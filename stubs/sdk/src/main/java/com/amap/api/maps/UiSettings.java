// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings.
package com.amap.api.maps;

/** Map controls and gestures; the stand-in map has none to switch. */
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
