/*
 * Sends JPush custom-message broadcasts and checks the notification that the app posts for each.
 * The push helper builds the extra JSON from a type and eid, idles the main looper so the
 * receivers run, and looks up the notification whose id is the type's number. The tests check
 * where each notification leads by reading the intent saved in its PendingIntent. Routing depends
 * on the type and on whether a screen is open, and a preference can silence pushes.
 */
package com.elvera.gulucheng.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.auth.activity.SplashActivity;
import com.elvera.gulucheng.card_details.Seed;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.wallet.activity.BillActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** JPush custom messages: forwarded by JPushReceiver, shown by CorrespondedReceiver, routed by type. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * The application under test, used to send broadcasts and read its notification manager and
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** Delivers a custom message as JPush does and returns the notification shown for it. */
    private Notification push(String message, String type, int eid) {
        // The category and package are both set to the app's package, so the broadcast reaches the
        // app's own receivers, as a JPush delivery does.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"eid\":" + eid + "}"));
        // Broadcasts are delivered on the main looper, so it must idle before any notification
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification id is the type number: type "10" is looked up as id 10, so a later push
        // of the same type is read from the same id. Returns null when nothing was posted under
        // that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(type));
    }

    private static Intent target(Notification n) {
        // Reads the intent the PendingIntent would start, without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void cardPushOpensCardWhileAppRuns() throws Exception {
        Seed.user("13730000301", "阿甲");
        int eid = Seed.textCard("明早一起跑步");
        // MainActivity is started with a device location and granted location permissions.
        AppHost.setDeviceLocation();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.start(new Intent(app, MainActivity.class));
        host.run(3000);
        Notification n = push("阿乙评论了你的卡片", "10", eid);
        assertEquals("阿乙评论了你的卡片", n.extras.getString(Notification.EXTRA_TEXT));
        // The sound URI ends in a raw resource id, and opening it fails if no such resource
        // exists.
        app.getResources().openRawResource(Integer.parseInt(n.sound.getLastPathSegment())).close();
        // Sending the PendingIntent while MainActivity runs must open the card directly.
        n.contentIntent.send();
        Activity card = host.run(3000);
        assertEquals(EventInfoActivity.class, card.getClass());
        assertTrue(AppHost.visibleTexts(card).contains("明早一起跑步"));
    }

    /** No screen is open (AppHost closes the screens of earlier tests), so every target but the bill goes through the splash screen. */
    @Test
    public void pushRoutesByTypeWhenAppIsClosed() throws Exception {
        // Each pair is a push type and the boolean extra that the splash screen must receive for
        // it.
        String[][] routes = {{"1", "runbynotifi"}, {"4", "runbybalance"}, {"7", "runbybill"}, {"10", "runbyCardDetail"}};
        for (String[] r : routes) {
            Intent i = target(push("新消息", r[0], 42));
            assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
            assertTrue(r[0], i.getBooleanExtra(r[1], false));
        }
        Notification older = push("新消息", "1", 42);
        // A push of another type posts under a different id.
        push("到账", "4", 0);
        // The earlier notification's PendingIntent is still live after that push.
        assertFalse(shadowOf(older.contentIntent).isCanceled());
        // A card push carries its eid as the eventId extra.
        assertEquals(42, target(push("新消息", "10", 42)).getIntExtra("eventId", 0));
        // After these pushes, the haveNew preference holds 1.
        assertEquals(1, PrefUtils.getInt(app, "haveNew", 0));
        // Type 6 is the only type here that targets the bill screen directly.
        assertEquals(BillActivity.class.getName(), target(push("到账", "6", 0)).getComponent().getClassName());
        // An unlisted type such as 9 still goes through the splash screen.
        assertEquals(SplashActivity.class.getName(), target(push("欢迎", "9", 0)).getComponent().getClassName());
        PrefUtils.putBoolean(app, "isReceiverPush", false);
        // With push receiving switched off, no notification is posted and push returns null.
        assertNull(push("静音", "5", 0));
    }
}
