package com.elvera.gulucheng.auth;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** What a user does on the account screens: type, tap, read the last toast. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view after SafeClickListener's guard time has passed. */
    static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    static void tap(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL + 20);
        v.performClick();
    }

    /** Types the code digit by digit into the six-box code field. */
    static void typeCode(Activity a, String code) {
        EditText field = a.findViewById(R.id.verify_code_et);
        for (char c : code.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static void deleteDigit(Activity a) {
        a.findViewById(R.id.verify_code_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** The text of the last toast shown since the previous call. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The server's answer to a login with these credentials, through the app's ApiService. */
    static Result<UserInfo> serverLogin(String mobile, String pwd) throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", mobile);
        m.put("pwd", pwd);
        return RetrofitProvider.getRetrofit().create(ApiService.class).login(m).execute().body();
    }
}
