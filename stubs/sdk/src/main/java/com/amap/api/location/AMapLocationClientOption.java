// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption.
package com.amap.api.location;

/** How the location client works: once or every interval, and whether mock locations count. */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    boolean onceLocation;
    boolean mockEnable;
    long interval = 2000;

    /** The stand-in always uses the best of the device's providers. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** Addresses come from GeocodeSearch; the fix itself carries none. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** The device's last known location needs no Wi-Fi scan. */
    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
