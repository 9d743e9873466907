package com.elvera.gulucheng.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 处理记住登录账号和密码
 */
public class SessionManager {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private String userNameKey = "usename";
    private String passwordKey = "password";

    private static SessionManager instance;

    private SessionManager(Context context) {
        preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Binds the manager to the given context; a later call (a new application) binds it anew.
     */
    public static synchronized void init(Context context) {
        instance = new SessionManager(context);
    }

    public static synchronized SessionManager getInstance() {
        if (null == instance) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    public void saveAccount(String account, String password) {
        editor.putString(userNameKey, account);
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public void saveCredentials(String account, String password) {
        saveAccount(account, password);
    }

    /**
     * Keeps the chat (IM) account under its own keys, apart from the app account above.
     */
    public void saveImAccount(String account, String password) {
        editor.putString("imUname", account);
        editor.putString("imUpwd", password);
        editor.commit();
    }

    /**
     * Forgets the password; the account name stays for the login form.
     */
    public void clear() {
        editor.putString(passwordKey, "");
        editor.commit();
    }

    public void clearSession() {
        clear();
    }

    /**
     * 获取保存的用户信息
     *
     * @return String[0]:用户名,String[1]:密码
     */
    public String[] getAccount() {
        String username = preferences.getString(userNameKey, "");
        String password = preferences.getString(passwordKey, "");
        return new String[]{username, password};
    }

    public String[] getSavedAccount() {
        return getAccount();
    }

    public String[] getLoginInfo() {
        return getAccount();
    }

    /**
     * @return the keys of the account name and the password, in that order
     */
    public String[] getKeys() {
        return new String[]{userNameKey, passwordKey};
    }

    public void put(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
