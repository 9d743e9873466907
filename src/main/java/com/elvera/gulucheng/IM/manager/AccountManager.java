package com.elvera.gulucheng.IM.manager;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The IM account of this device: starts the IM client and knows which IM user is signed in.
 */
public class AccountManager {

    private static AccountManager instance;
    private String username;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Starts the IM client; called once from MyApplication.onCreate. */
    public void init(Context context) {
        EMClient.getInstance().init(context);
    }

    /** Set before the IM login starts, so the per-user chat database gets this name. */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getCurrentUser() {
        return username;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs the IM account out; unbindDeviceToken also stops pushes to this device. */
    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        username = null;
        EMClient.getInstance().logout(unbindDeviceToken, callBack);
    }
}
