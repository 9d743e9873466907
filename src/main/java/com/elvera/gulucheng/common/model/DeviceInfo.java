package com.elvera.gulucheng.common.model;

/**
 * This device as sent with login, register and publish calls.
 */
public class DeviceInfo {

    private String id;
    private String imei;
    private String type = "android";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getType() {
        return type;
    }
}
