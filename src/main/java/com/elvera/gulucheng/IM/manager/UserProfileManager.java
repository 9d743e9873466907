/*
 * Holds the signed-in IM user's profile and the listeners that hear about login-state changes. The
 * profile is built lazily from the IM client's current username plus the nickname and avatar
 * stored in UserPreferences, then cached until logout clears both the cache and those preferences.
 * Listeners register through add/remove and are called from notifyListeners; init must run before
 * any listener method because it is what creates the list.
 */
package com.elvera.gulucheng.IM.manager;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.elvera.gulucheng.common.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    protected Context context = null;
    private EaseUser currentUser;
    /**
     * Guards init so repeated calls return true without replacing the list, which keeps already
     * registered listeners.
     */
    private boolean initialized = false;
    private boolean loggedIn = false;

    /**
     * Null until init runs, so addListener, removeListener or notifyListeners called before init
     * throw NullPointerException.
     */
    private List<ImHelper.ProfileListener> listeners;

    public synchronized boolean init(Context context) {
        if(initialized){
            return true;
        }
        listeners = new ArrayList<ImHelper.ProfileListener>();
        initialized = true;
        return true;
    }

    public void addListener(ImHelper.ProfileListener listener) {
        // Null and already present listeners are skipped, so each listener is called at most once
        // per notifyListeners pass.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImHelper.ProfileListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners(boolean isSignedIn) {
        // Iterates the live ArrayList, so a listener that adds or removes listeners from inside
        // its callback triggers ConcurrentModificationException.
        for (ImHelper.ProfileListener listener : listeners) {
            listener.onLoginStateChanged(isSignedIn);
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized void logout() {
        loggedIn = false;
        currentUser = null;
        UserPreferences.getInstance().clear();
    }

    /**
     * 当前 IM 用户, 昵称为空时使用用户名
     */
    public synchronized EaseUser getCurrentUserInfo() {
        // Built only on first access after construction or logout; later calls return the same
        // cached object.
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getNickname();
            // Example: username "alice" with a null stored nickname gets nick "alice"; an empty
            // string is not null and is kept as the nick.
            currentUser.setNick((nick != null) ? nick : username);
            currentUser.setAvatar(getAvatar());
        }
        return currentUser;
    }

    private void saveNickname(String nick) {
        // Updates the cached user (building it first if needed) and persists the value so a
        // rebuild after logout or restart reads it back.
        getCurrentUserInfo().setNick(nick);
        UserPreferences.getInstance().setNickname(nick);
    }

    private void saveAvatar(String avatar) {
        getCurrentUserInfo().setAvatar(avatar);
        UserPreferences.getInstance().setAvatar(avatar);
    }

    private String getNickname() {
        return UserPreferences.getInstance().getNickname();
    }

    private String getAvatar() {
        return UserPreferences.getInstance().getAvatar();
    }
}
