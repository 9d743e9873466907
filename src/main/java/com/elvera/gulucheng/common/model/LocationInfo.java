/*
 * Shared, mutable holder for the last known coordinates and address parts. getInstance always
 * returns the one object created when the class loads, so values set by any writer are seen by
 * every reader. No method here synchronizes, and a field read before its setter runs is still 0.0
 * or null.
 */
package com.elvera.gulucheng.common.model;

/**
 * The device's last location and its address; one instance for the whole app.
 */
public class LocationInfo {

    private static final LocationInfo INSTANCE = new LocationInfo();

    private double lat;
    private double lon;
    private String province;
    private String city;
    private String cityCode;
    private String district;

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
