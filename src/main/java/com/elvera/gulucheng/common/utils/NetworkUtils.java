/*
 * Reports whether the device is on Wi-Fi or mobile data. getNetworkState fills a two-slot array
 * with a type code and, for mobile only, the subtype name. isConnected and its two aliases accept
 * either code. Wi-Fi is checked before mobile, so a device that has both reports Wi-Fi with no
 * subtype.
 */
package com.elvera.gulucheng.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final String NETWORK_WIFI = "2";
    public static final String NETWORK_MOBILE = "1";

    public static boolean isConnected(Context context) {
        // Only the codes "1" and "2" count as connected. A missing permission, a missing manager
        // or no connection leaves "Unknown" and gives false.
        return NETWORK_MOBILE.equals(getNetworkState(context)[0])
                || NETWORK_WIFI.equals(getNetworkState(context)[0]);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return [0] 网络状态 {@link #NETWORK_MOBILE} {@link #NETWORK_WIFI}，无权限或无连接时为 "Unknown"；
     * [1] 移动网络的子类型名称，否则为 "Unknown"
     */
    public static String[] getNetworkState(Context context) {
        String[] state = new String[]{"Unknown", "Unknown"};
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        PackageManager packageManager = context.getPackageManager();
        // Without ACCESS_NETWORK_STATE no connectivity query is made, and both slots stay
        // "Unknown".
        if (packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            state[0] = "Unknown";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                state[0] = "Unknown";
            } else {
                NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A connected Wi-Fi network ends the check, so state[1] stays "Unknown" in that
                // case.
                if (netWorkInfo != null && netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    //WIFI
                    state[0] = NETWORK_WIFI;
                } else {
                    netWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (netWorkInfo != null && netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        //移动网络
                        state[0] = NETWORK_MOBILE;
                        // The subtype name is set only here, on the mobile path.
                        state[1] = netWorkInfo.getSubtypeName();
                    }
                }
            }
        }
        // With neither network connected, the array is still {"Unknown", "Unknown"}.
        return state;
    }

}
