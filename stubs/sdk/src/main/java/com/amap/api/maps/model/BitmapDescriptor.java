// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.BitmapDescriptor.
package com.amap.api.maps.model;

/** A marker image; the stand-in map draws nothing, so it carries no data. */
public class BitmapDescriptor {
}
