/*
 * Stores and reads the chat user's profile fields through a single shared instance, and each
 * method fetches the preference file again from the application.
 */
package com.elvera.gulucheng.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvera.gulucheng.MyApplication;

/**
 * The IM user's nickname and avatar, kept in the private "im_user" file.
 */
public class UserPreferences {

    private static final UserPreferences instance = new UserPreferences();

    public static UserPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // MyApplication.getInstance() must already return the running application, or every method
        // here fails.
        return MyApplication.getInstance().getSharedPreferences("im_user", Context.MODE_PRIVATE);
    }

    public String getNickname() {
        return prefs().getString("nickname", null);
    }

    public void setNickname(String nickname) {
        // commit() writes synchronously, so this blocks the caller until the value is stored.
        prefs().edit().putString("nickname", nickname).commit();
    }

    public String getAvatar() {
        return prefs().getString("avatar", null);
    }

    public void setAvatar(String avatar) {
        prefs().edit().putString("avatar", avatar).commit();
    }

    public void clear() {
        // This removes every key in the file, not just the nickname and avatar.
        prefs().edit().clear().commit();
    }
}
