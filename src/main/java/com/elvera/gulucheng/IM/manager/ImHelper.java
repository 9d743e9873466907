package com.elvera.gulucheng.IM.manager;

import com.hyphenate.chat.EMClient;

/**
 * IM session helper: clears an earlier session before a new IM login.
 */
public class ImHelper {

    private static ImHelper instance;

    /** Told when the IM user signs in or out. */
    public interface ProfileListener {
        void onLoginStateChanged(boolean isSignedIn);
    }

    public static synchronized ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    /** Ends any earlier IM session, since the IM client refuses a login while one is active. */
    public synchronized void reset() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(false, null);
        }
    }
}
