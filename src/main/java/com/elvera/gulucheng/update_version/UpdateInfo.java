/*
 * Mutable pair of the latest version number and the apk URL, filled by UpdateAppInfoParser;
 * version stays 0 and apkurl stays null until they are set.
 */
package com.elvera.gulucheng.update_version;

/**
 * Latest app version and where its apk is.
 */
public class UpdateInfo {

    private int version;
    private String apkurl;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }
}
