package com.elvera.gulucheng.auth;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;


import java.util.HashMap;
import java.util.Map;

/** What a user does on the account screens: type, tap, read the last toast. */
final class Ui {
    private Ui() {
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



    /** The server's answer to a login with these credentials, through the app's ApiService. */
    static Result<UserInfo> serverLogin(String mobile, String pwd) throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", mobile);
        m.put("pwd", pwd);
        return AppHost.api().login(m).execute().body();
    }
}
