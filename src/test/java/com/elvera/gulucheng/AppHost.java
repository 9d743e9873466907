package com.elvera.gulucheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.network.ApiService;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.network.RetrofitProvider;
import com.elvera.gulucheng.server.Server;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the Android host's part under Robolectric: starts the backend replacement on the port the
 * app's base_url names, launches activities the way the system would (each startActivity becomes
 * a created, started and resumed activity) and runs the main looper while network replies arrive.
 */
public final class AppHost extends ExternalResource {
    private static Server server;
    private final List<Activity> stack = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppHost() {
        // AppManager's list is static: close what the screens of an earlier test left in it
        AppManager.getInstance().finishAll();
    }

    /**
     * As a test rule: destroys the activities the test started, so that none of them (or their
     * fragments) still hears the static EventBus in a later test, and drops FileProvider's static
     * roots, which name this test's data folder.
     */
    @Override
    protected void after() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend replacement, started once per test JVM. */
    public static synchronized Server server() throws Exception {
        if (server == null) {
            server = Server.start(8080);
        }
        return server;
    }

    /**
     * Registers an account through the app's own ApiService, with the SMS code the backend
     * replacement logged for the number.
     */
    public static void register(String mobile, String pwd) throws Exception {
        ApiService api = api();
        Map<String, String> m = new HashMap<>();
        m.put("mobile", mobile);
        api.sendVerifyCode(m).execute();
        Map<String, Object> r = new HashMap<>();
        r.put("mobile", mobile);
        r.put("pwd", pwd);
        r.put("verifyCode", server().lastSmsCode(mobile));
        r.put("deviceType", "android");
        Result<UserInfo> res = api.register(r).execute().body();
        if (res.getCode() != 200) {
            throw new IllegalStateException(res.getMessage());
        }
    }

    /**
     * Registers the account unless it exists, logs it in through the app's ApiService and keeps
     * the result as the signed-in user, as the login screen does on success.
     */
    public static UserInfo signIn(String mobile, String pwd) throws Exception {
        ApiService api = api();
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", mobile);
        m.put("pwd", pwd);
        m.put("deviceType", "android");
        Result<UserInfo> res = api.login(m).execute().body();
        if (res.getCode() != 200) {
            register(mobile, pwd);
            res = api.login(m).execute().body();
        }
        MyApplication.userInfo = res.getData();
        SessionManager.getInstance().saveAccount(mobile, pwd);
        return res.getData();
    }

    /** The app's own ApiService, for seeding and reading back what the server stored. */
    public static ApiService api() {
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /** Taps a view as a user would: after SafeClickListener's guard time has passed. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL + 20);
        v.performClick();
    }

    public static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown since the previous call. */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Gives the device a last known position (Beijing) for the location client. */
    public static void setDeviceLocation() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.917);
        l.setLongitude(116.397);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    /** Launches the manifest's launcher activity. */
    public Activity launch() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(i);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            started.add(c);
            Activity a = c.get();
            stack.add(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about ms of app time, starting every activity the app asks for. */
    public Activity run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            awaitReplies();
            List<Intent> asked = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                asked.add(0, next);
            }
            for (Intent i : asked) {
                // an implicit intent (share, browser, installer) goes to another app: nothing here
                if (i.getComponent() != null) {
                    start(i);
                }
            }
        }
        return foreground();
    }

    /** Waits (10 s at most) until the app's HTTP calls in flight have had their replies posted. */
    private static void awaitReplies() throws InterruptedException {
        Dispatcher d = ((OkHttpClient) RetrofitProvider.getRetrofit().callFactory()).dispatcher();
        for (int i = 0; i < 2000 && d.runningCallsCount() > 0; i++) {
            Thread.sleep(5);
        }
    }

    /** The newest activity that has not finished. */
    public Activity foreground() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** The texts of the visible text views of an activity's window. */
    public static List<String> visibleTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
