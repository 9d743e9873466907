// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate.
package com.amap.api.maps;

/** A camera move; the stand-in map draws nothing, so it carries no data. */
public class CameraUpdate {
}
