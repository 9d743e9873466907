package com.elvera.gulucheng.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 处理记住登录账号和密码
 */
public class AccountPrefs {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private String userNameKey = "usename";
    private String passwordKey = "password";

    private static AccountPrefs instance;

    private AccountPrefs(Context context) {
        preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new AccountPrefs(context);
        }
    }

    public static synchronized AccountPrefs getInstance() {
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

    public void clearPassword() {
        editor.putString(passwordKey, "");
        editor.commit();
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
}
