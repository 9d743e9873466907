// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMClient (its AAR needs native libraries that don't
// load here). There is no IM server: the data of every IM user lives in this process, so what one user
// sends is in the other user's conversations when that user logs in.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/** The IM client: login state and the chat, contact and group managers. */
public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Logs in on a worker thread, as the SDK does. Any non-empty name and password are accepted, since the
     * IM accounts are made by the app's backend; a second login while one is active fails (code 200).
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(TextUtils.isEmpty(username) ? 101 : 102, "invalid user name or password");
                } else if (currentUser != null) {
                    callback.onError(200, "User is already login");
                } else {
                    currentUser = username;
                    callback.onSuccess();
                }
            }
        }.start();
    }

    /** Ends the session; the user's conversations stay kept for the next login. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
