package com.elvera.gulucheng.wallet;

import static com.elvera.gulucheng.AppHost.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.redpackage.model.RedPackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** What the wallet, red packet, trade and chat tests do on screens and through the app's ApiService. */
public final class WalletUi {
    private WalletUi() {
    }


    /** uid and loginToken of u, plus the given key/value pairs. */
    public static Map<String, Object> as(UserInfo u, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("uid", u.getId());
        m.put("loginToken", u.getLoginToken());
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** An intent for an app screen with String/int/double extras given as key/value pairs. */
    public static Intent intent(Class<?> screen, Object... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle b = new Bundle();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] instanceof Integer) {
                b.putInt((String) kv[k], (Integer) kv[k + 1]);
            } else {
                b.putString((String) kv[k], String.valueOf(kv[k + 1]));
            }
        }
        return i.putExtras(b);
    }



    /** The first shown view with the id under v (list rows repeat ids). */
    public static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }


    /** Publishes a text card for u; more holds extra parameters (e.g. a red packet). Returns its id. */
    public static int publishText(UserInfo u, String text, Object... more) throws Exception {
        Map<String, Object> m = as(u, more);
        m.put("eventTextVo.content", text);
        m.put("eventCity", "北京市");
        return api().publishText(m).execute().body().getData().getEventId();
    }

    /** u passes card eid on; returns the red packet amount it got (-1 if the card has none). */
    public static double spread(UserInfo u, int eid) throws Exception {
        Map<?, ?> data = (Map<?, ?>) api().spreadEvent(as(u, "eid", eid, "eventCity", "北京市"),
                "application/json;charset=utf-8").execute().body().getData();
        return (Double) data.get("spreadAmount");
    }

    /** Signs a new user up through inviter's invite, which gives the inviter an invite red packet. */
    public static void signUpInvited(String mobile, UserInfo inviter) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("mobile", mobile);
        api().sendVerifyCode(m).execute();
        Map<String, Object> r = new HashMap<>();
        r.put("mobile", mobile);
        r.put("pwd", "abc123");
        r.put("verifyCode", AppHost.server().lastSmsCode(mobile));
        r.put("deviceType", "android");
        r.put("inviteUid", inviter.getId());
        api().register(r).execute();
    }

    /** Opens u's unopened invite-list red packets through the ApiService; returns the reward balance. */
    public static double openAll(UserInfo u) throws Exception {
        for (RedPackageInfo p : api().getRedPackageInviteList(as(u, "limit", 10, "offset", 0)).execute().body()
                .getData().getList()) {
            if (p.getStatus() == 1) {
                api().openRedPackage(as(u, "id", p.getId())).execute();
            }
        }
        return api().getWallet(as(u)).execute().body().getData().getRewardBalance();
    }
}
