// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation.
package com.amap.api.location;

import android.location.Location;

/** A location fix; error code 0 means it is valid. */
public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location fix, int errorCode) {
        super(fix == null ? "lbs" : fix.getProvider());
        if (fix != null) {
            set(fix);
        }
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
