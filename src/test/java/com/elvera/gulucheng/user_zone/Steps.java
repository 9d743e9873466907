package com.elvera.gulucheng.user_zone;

import static com.elvera.gulucheng.AppHost.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.AppManager;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** What a user does on the profile, label and setting screens, and the server calls that seed them. */
public final class Steps {
    public static final String PWD = "abc123";

    private Steps() {
    }

    /** Starts the backend and the device location, forgets screens of earlier tests, signs in. */
    public static UserInfo signIn(String mobile) throws Exception {
        AppHost.server();
        AppHost.setDeviceLocation();
        AppManager.getInstance().finishAll();
        ShadowToast.reset();
        return AppHost.signIn(mobile, PWD);
    }


    /** Taps a view once SafeClickListener's guard time (wall clock) has passed, idling the app meanwhile. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL + 20);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    public static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }


    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of a's fragment of class cls (a page of its tabs). */
    public static View page(Activity a, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row at position of a list, laid out as the screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Flings a list a little so that it comes to rest at its end, as a user's scroll does. */
    public static void scrollToEnd(RecyclerView list) {
        row(list, 0);
        list.smoothScrollBy(0, 5000);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        tap(row(list, position));
    }

    /** Turns the device's Wi-Fi and mobile data on or off. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state));
        }
    }


    /** uid and loginToken of u, the identity most calls carry. */
    public static Map<String, Object> as(UserInfo u) {
        Map<String, Object> m = new HashMap<>();
        m.put("uid", u.getId());
        m.put("loginToken", u.getLoginToken());
        return m;
    }

    /** Publishes a text card for u and returns its id. */
    public static int publishText(UserInfo u, String text) throws Exception {
        Map<String, Object> m = as(u);
        m.put("eventType", "text");
        m.put("eventCity", "北京市-北京市-东城区");
        m.put("eventTextVo.content", text);
        return api().publishText(m).execute().body().getData().getEventId();
    }

    /** What the server holds of u's own profile. */
    public static UserInfo profile(UserInfo u) throws Exception {
        Map<String, Object> m = as(u);
        m.put("myUid", u.getId());
        UserInfo info = api().getUserEventProfile(m).execute().body().getData();
        assertEquals(u.getId(), info.getId());
        return info;
    }
}
