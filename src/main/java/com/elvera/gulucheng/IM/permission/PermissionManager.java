package com.elvera.gulucheng.IM.permission;

import android.content.pm.PackageManager;

import com.elvera.gulucheng.common.utils.Logger;

/**
 * Receives the answers to the chat screen's runtime permission requests.
 */
public class PermissionManager {

    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * Returns whether every requested permission was granted; denied ones are logged. A cancelled
     * request (empty results) counts as not granted.
     */
    public boolean handleResult(String[] permissions, int[] grantResults) {
        boolean allGranted = grantResults.length == permissions.length;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                Logger.w("PermissionManager", "denied: " + permissions[i]);
            }
        }
        return allGranted;
    }
}
