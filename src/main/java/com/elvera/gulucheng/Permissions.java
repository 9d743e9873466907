/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.elvera.gulucheng;

/**
 * 权限管理
 */

public final class Permissions {

    //jpush
    public static final class JPushPermission{
        public static final String JPUSH_MESSAGE = "com.elvera.gulucheng.permission.JPUSH_MESSAGE";
    }
}
