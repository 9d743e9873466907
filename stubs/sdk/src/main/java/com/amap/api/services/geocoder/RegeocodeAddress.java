// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress.
package com.amap.api.services.geocoder;

/** An address: province, city, city (telephone area) code and district; empty outside the table. */
public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;

    RegeocodeAddress(String province, String city, String cityCode, String district) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }

    public String getFormatAddress() {
        return province + (city.equals(province) ? "" : city) + district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
