// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (forward geocoding,
// which the app does not request).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
