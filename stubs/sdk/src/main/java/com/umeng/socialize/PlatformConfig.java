// Stand-in for Umeng Share's com.umeng.socialize.PlatformConfig.
package com.umeng.socialize;

/**
 * App keys of the share platforms. The stand-in hands shares to the platform apps through the
 * system share intent, which needs no keys, so they are not kept.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
