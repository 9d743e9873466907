// Stand-in for the AMap search SDK's com.amap.api.services.core.AMapException.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** Result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
