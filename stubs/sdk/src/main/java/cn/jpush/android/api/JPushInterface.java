// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not served for Android). There is no
// push server here, so no push arrives; the broadcast actions and extras keep the SDK's names, so a push
// delivered as a broadcast reaches the app's receivers as it would from JPush.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Switches the SDK's own log output; this stand-in writes none. */
    public static void setDebugMode(boolean debug) {
    }

    /** Starts the push connection; with no push server there is nothing to connect to. */
    public static void init(Context context) {
    }

    /** Binds the device to an alias; kept locally, so it always succeeds (code 0). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, null);
    }

    public static void resumePush(Context context) {
    }

    /** Page statistics of the SDK; nothing is counted here. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
