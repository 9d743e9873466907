/*
 * Runs MainActivity's card stack and the screens it opens in Robolectric against the backend
 * replacement. Accounts are signed in through AppHost.signIn, and cards are usually seeded
 * straight through the API with fixed coordinates; the test then acts on the feed with synthetic
 * touch events or taps guarded by SafeClickListener.INTERVAL. Results are read back from the
 * server through ownCards and feed, or from the screen through visible texts, toasts, dialogs and
 * started intents. home starts a fresh MainActivity for whichever account is signed in last, so a
 * test must sign in before calling it.
 */
package com.elvera.gulucheng.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.IM.avtivity.ChatActivity;
import com.elvera.gulucheng.IM.avtivity.ConversationListActivity;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.common.model.UserEventInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.home.view.RewardHintDialog;
import com.elvera.gulucheng.notification.activity.NotificationActivity;
import com.elvera.gulucheng.publish_card.activity.PublishTextActivity;
import com.elvera.gulucheng.publish_card.activity.PublishVoteActivity;
import com.elvera.gulucheng.redpackage.activity.AddRedPackageActivity;
import com.elvera.gulucheng.redpackage.activity.ReceiveSuccessActivity;
import com.elvera.gulucheng.redpackage.dialog.RedPackageDialog;
import com.elvera.gulucheng.update_version.DownloadService;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;
import com.elvera.gulucheng.wallet.activity.BillActivity;
import com.elvera.gulucheng.wallet.activity.RewardDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The card feed of MainActivity and the publishing screens it opens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * host.start launches an activity, and host.run waits the given milliseconds; the tests treat
     * its result as the activity then on top.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // With a device location set and both location permissions granted, MainActivity finds the
        // permissions already held when it starts.
        AppHost.setDeviceLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void publishedTextCardIsSpreadByNeighbour() throws Exception {
        // 'a' publishes through the screen's own publish flow; a second account then sees the card
        // in its feed and spreads it.
        UserInfo a = AppHost.signIn("13720000001", "abc123");
        Activity pub = fab(home(), R.id.fab_text);
        assertEquals(PublishTextActivity.class, pub.getClass());
        ((EditText) pub.findViewById(R.id.input_text)).setText("今晚一起看星星");
        click(pub.findViewById(R.id.btn_issue));
        host.run(1000);
        // A successful publish ends by showing the reward hint dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardHintDialog);

        AppHost.signIn("13720000002", "abc123");
        Activity main = home();
        assertTrue(AppHost.visibleTexts(main).contains("今晚一起看星星"));
        drag(main, true);
        host.run(1000);
        // 'a' has only this card, so index 0 is it, and the one drag down counts as one spread.
        assertEquals(1, ownCards(a).get(0).getSpreadTimes());
    }

    @Test
    public void textCardScreenClosesWhenItsShareFails() throws Exception {
        AppHost.signIn("13720000091", "abc123");
        Activity pub = fab(home(), R.id.fab_text);
        ((CheckBox) pub.findViewById(R.id.keeptoweibo)).setChecked(true);
        ((EditText) pub.findViewById(R.id.input_text)).setText("周末去爬山");
        click(pub.findViewById(R.id.btn_issue));
        host.run(1000);
        assertTrue(pub.isFinishing());
    }

    @Test
    public void swipeUpSkipsCard() throws Exception {
        UserInfo a = AppHost.signIn("13720000003", "abc123");
        publishText(a, "明天下雨吗");
        AppHost.signIn("13720000004", "abc123");
        Activity main = home();
        drag(main, false);
        host.run(1000);
        // After a drag up the card leaves the stack; the server counts one skip and no spread.
        assertFalse(AppHost.visibleTexts(main).contains("明天下雨吗"));
        UserEventInfo card = ownCards(a).get(0);
        assertEquals(1, card.getSkipTimes());
        assertEquals(0, card.getSpreadTimes());
    }

    @Test
    public void spreadingRedPacketCardOpensPacket() throws Exception {
        UserInfo a = AppHost.signIn("13720000005", "abc123");
        // Three cards published first come before the packet card, and the hint after publishing
        // it starts with the day's publishing reward being used up.
        publishText(a, "热身一");
        publishText(a, "热身二");
        publishText(a, "热身三");
        Activity pub = fab(home(), R.id.fab_text);
        click(pub.findViewById(R.id.add_redpackage));
        Activity red = host.run(1000);
        assertEquals(AddRedPackageActivity.class, red.getClass());
        click(red.findViewById(R.id.reward_check));
        ((EditText) red.findViewById(R.id.total_balance)).setText("1");
        ((EditText) red.findViewById(R.id.red_packets)).setText("1");
        click(red.findViewById(R.id.finish));
        // Finishing the packet form returns to the same publish screen, where the text is still
        // entered.
        assertEquals(pub, host.run(1000));
        ((EditText) pub.findViewById(R.id.input_text)).setText("谁传谁得红包");
        click(pub.findViewById(R.id.btn_issue));
        host.run(1000);
        ViewGroup hint = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(((TextView) hint.getChildAt(0)).getText().toString().startsWith("今日的发布奖励已领完"));

        AppHost.signIn("13720000006", "abc123");
        Activity main = home();
        drag(main, true);
        host.run(1000);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet instanceof RedPackageDialog);
        click(packet.findViewById(R.id.get_redpackage));
        Activity got = host.run(1000);
        assertEquals(ReceiveSuccessActivity.class, got.getClass());
        assertTrue(AppHost.visibleTexts(got).contains("1.0"));

        // A third account spreads the same card after its single share is gone; grabbing now opens
        // no screen, main stays on top and the packet dialog closes.
        AppHost.signIn("13720000018", "abc123");
        main = home();
        drag(main, true);
        host.run(1000);
        packet = ShadowDialog.getLatestDialog();
        click(packet.findViewById(R.id.get_redpackage));
        assertEquals(main, host.run(1000));
        assertFalse(packet.isShowing());
    }

    @Test
    public void voteCardTakesVote() throws Exception {
        UserInfo a = AppHost.signIn("13720000007", "abc123");
        Activity pub = fab(home(), R.id.fab_vote);
        assertEquals(PublishVoteActivity.class, pub.getClass());
        ((EditText) pub.findViewById(R.id.vote_title)).setText("周末去哪");
        ViewGroup options = pub.findViewById(R.id.option_layout);
        ((EditText) options.getChildAt(0).findViewById(R.id.vote_option)).setText("爬山");
        ((EditText) options.getChildAt(1).findViewById(R.id.vote_option)).setText("看海");
        click(pub.findViewById(R.id.btn_issue));
        host.run(1000);

        AppHost.signIn("13720000008", "abc123");
        Activity main = home();
        ViewGroup list = topCard(main).findViewById(R.id.vote_option_list);
        // Tapping the second option votes for it: with one voter it shows 100% and the first shows
        // 0%, and the server records votes2 as 1.
        tap(main, list.getChildAt(1));
        host.run(1000);
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.contains("1人参与") && texts.contains("0%") && texts.contains("100%"));
        UserEventInfo card = ownCards(a).get(0);
        assertEquals(1, card.getEventVoteVo().getVotes2());
        // Once the vote is in, a tap on an option opens the card's details instead of voting
        // again.
        tap(main, list.getChildAt(0));
        assertEquals(EventInfoActivity.class, host.run(1000).getClass());
    }

    @Test
    public void tapOnTextCardOpensDetails() throws Exception {
        UserInfo a = AppHost.signIn("13720000009", "abc123");
        publishText(a, "点我看详情");
        AppHost.signIn("13720000010", "abc123");
        Activity main = home();
        tap(main, topCard(main).findViewById(R.id.recommmend_text));
        assertEquals(EventInfoActivity.class, host.run(1000).getClass());
    }

    @Test
    public void topBarShowsNoticeDotAndOpensScreens() throws Exception {
        UserInfo a = AppHost.signIn("13720000011", "abc123");
        publishText(a, "有人传我吗");
        UserInfo b = AppHost.signIn("13720000012", "abc123");
        RecommendInfo card = feed(b, 0).get(0);
        Map<String, Object> m = auth(b);
        // 'b' spreads a's card through the API; fromEid takes the feed entry's id and eid the
        // card's id, which leaves a notice for 'a'.
        m.put("fromEid", card.getId());
        m.put("eid", card.getEid());
        AppHost.api().spreadEvent(m, "application/json;charset=utf-8").execute();

        AppHost.signIn("13720000011", "abc123");
        Activity main = home();
        ImageButton bell = main.findViewById(R.id.btn_show_notification);
        // The bell shows the notification_hint drawable, the dot for an unread notice.
        assertEquals(R.mipmap.notification_hint, shadowOf(bell.getDrawable()).getCreatedFromResId());
        click(bell);
        assertEquals(NotificationActivity.class, host.run(1000).getClass());
        click(main.findViewById(R.id.btn_show_menu));
        assertEquals(ConversationListActivity.class, host.run(1000).getClass());
        click(main.findViewById(R.id.btn_go_person));
        assertEquals(PersonalCenterActivity.class, host.run(1000).getClass());
    }

    @Test
    public void guestIsSentToLoginToPublish() throws Exception {
        // With no signed-in user, publishing sends the guest to LoginActivity and finishes the
        // home screen.
        MyApplication.userInfo = null;
        Activity main = home();
        click(main.findViewById(R.id.fab_vote));
        assertEquals(LoginActivity.class, host.run(1000).getClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedHandlesServerErrorsAndStaleLogin() throws Exception {
        UserInfo a = AppHost.signIn("13720000013", "abc123");
        publishText(a, "第一张");
        publishText(a, "第二张");
        UserInfo b = AppHost.signIn("13720000014", "abc123");
        Activity main = home();
        RecommendInfo top = feed(b, 0).get(0);
        Map<String, Object> m = auth(b);
        m.put("fromEid", top.getId());
        m.put("eid", top.getEid());
        // The top card is skipped behind the screen's back, so the drag below is refused by the
        // server, and its message becomes the toast.
        AppHost.api().skipEvent(m, "application/json;charset=utf-8").execute();
        drag(main, true);
        host.run(1000);
        assertEquals("您已经处理过这张卡片", ShadowToast.getTextOfLatestToast());

        Map<String, Object> login = new HashMap<>();
        login.put("mobile", "13720000014");
        login.put("pwd", "abc123");
        // A fresh login through the API issues a new token and leaves the one held by
        // MyApplication.userInfo stale, so the next drag brings up ReloginDialog.
        AppHost.api().login(login).execute();
        drag(main, true);
        host.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog);
        // Clearing the recorded dialogs makes the check below see only what the newly started home
        // screen shows.
        ShadowDialog.reset();
        main = home();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog);
        // With the stale login, the feed loads no cards at all.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.frame)).getChildCount());
    }

    @Test
    public void emptiedStackLoadsNextPage() throws Exception {
        UserInfo a = AppHost.signIn("13720000015", "abc123");
        for (int i = 1; i <= 25; i++) {
            publishText(a, "第" + i + "页卡片");
        }
        UserInfo b = AppHost.signIn("13720000016", "abc123");
        Activity main = home();
        ViewGroup frame = main.findViewById(R.id.frame);
        // 25 cards are published, but the stack holds 10 at a time; ten drags up empty it, and the
        // next page refills it to 10.
        assertEquals(10, frame.getChildCount());
        for (int i = 0; i < 10; i++) {
            drag(main, false);
            host.run(500);
        }
        host.run(1000);
        assertEquals(10, frame.getChildCount());
        // the next page goes on with the card after the first ten: none is skipped
        assertTrue(AppHost.visibleTexts(main).contains("第15页卡片"));
    }

    @Test
    public void updateCheckReadsServerFileAndDownloads() throws Exception {
        AppHost.signIn("13720000017", "abc123");
        MainActivity main = (MainActivity) home();
        // The update info is read from the server's file when the home screen starts.
        assertEquals("http://127.0.0.1:8080/apks/gulucheng.apk", MyApplication.updateInfo.getApkurl());
        // the server's file names the installed version; this is what the check does on a newer one
        main.onUpdateApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the update dialog starts DownloadService with the APK's url as the url extra.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/apks/gulucheng.apk", download.getStringExtra("url"));
        DownloadService svc = Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1).get();
        Intent install = null;
        // Polls for the service's install intent up to 50 times every 100 ms, about 5 seconds in
        // all; install stays null if none is started, and the assertion below then fails.
        for (int i = 0; i < 50 && install == null; i++) {
            Thread.sleep(100);
            install = shadowOf(svc).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/chuanwa/chuanwa.apk"));
        // The downloaded file must match the served APK byte for byte.
        try (InputStream served = new URL(download.getStringExtra("url")).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        }
    }

    @Test
    public void startExtrasOpenTheirScreens() throws Exception {
        AppHost.signIn("13720000019", "abc123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userName", "u1")
                .putExtra("runbybalance", true).putExtra("runbybill", true).putExtra("runbyCardDetail", true)
                .putExtra("eventId", 7));
        // newest first
        Class<?>[] started = {EventInfoActivity.class, BillActivity.class, RewardDetailActivity.class, ChatActivity.class};
        // Each started screen is taken from Robolectric's queue in turn and compared with the
        // expected class at the same index.
        for (Class<?> c : started) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(c.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void guideShowsOnceAndBackTwiceExits() throws Exception {
        AppHost.signIn("13720000020", "abc123");
        // The guide flag set to true makes the window focus show the guide popup; tapping it hides
        // the popup and stores false.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "guide_main", true);
        Activity main = home();
        main.onWindowFocusChanged(true);
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(guide.getContentView().findViewById(R.id.guide_layout));
        assertFalse(guide.isShowing());
        assertFalse(PrefUtils.get(main, "guide_main", true));

        // The first back press only shows a toast and keeps the screen; the second press finishes
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private Activity home() throws InterruptedException {
        // The activity returned is the one started here, not host.run's result; the 2000 ms wait
        // lets the feed load before the test touches it.
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(2000);
        return main;
    }

    /** Opens the floating menu entry id of the home screen and returns the screen it starts. */
    private Activity fab(Activity main, int id) throws InterruptedException {
        click(main.findViewById(id));
        return host.run(1000);
    }

    /** Taps v as a user would, no sooner than the app's double-tap guard allows. */
    private static void click(View v) throws InterruptedException {
        // Sleeping one guard interval lets SafeClickListener accept the click; unlike Seed.click,
        // the host's looper is not run first.
        Thread.sleep(SafeClickListener.INTERVAL);
        v.performClick();
    }

    private static void publishText(UserInfo u, String text) throws Exception {
        // Builds the publish request by hand from u's own uid and token, so it does not depend on
        // who is signed in; the response is not checked.
        Map<String, Object> m = new HashMap<>();
        m.put("uid", u.getId());
        m.put("loginToken", u.getLoginToken());
        m.put("lat", 39.917);
        m.put("lon", 116.397);
        m.put("eventCity", "北京市-北京市-东城区");
        m.put("eventType", "text");
        m.put("eventTextVo.content", text);
        AppHost.api().publishText(m).execute();
    }

    private static Map<String, Object> auth(UserInfo u) {
        // The same fixed coordinates as publishText, so feed and swipe requests come from the spot
        // where the cards were published.
        Map<String, Object> m = new HashMap<>();
        m.put("uid", u.getId());
        m.put("loginToken", u.getLoginToken());
        m.put("lat", 39.917);
        m.put("lon", 116.397);
        return m;
    }

    private static List<RecommendInfo> feed(UserInfo u, int offset) throws Exception {
        Map<String, Object> m = auth(u);
        m.put("offset", offset);
        return AppHost.api().getRecommendEvents(m).execute().body().getData();
    }

    private static List<UserEventInfo> ownCards(UserInfo u) throws Exception {
        Map<String, Object> q = new HashMap<>();
        q.put("uid", u.getId());
        // uid and myUid are both u's id: u asks for u's own card list.
        q.put("myUid", u.getId());
        q.put("loginToken", u.getLoginToken());
        return AppHost.api().getUserEventList(q).execute().body().getData().getList();
    }

    private static View topCard(Activity main) {
        ViewGroup frame = main.findViewById(R.id.frame);
        // The last child of the frame is drawn on top, so it is the card the user sees; plag_main
        // is the view inside it that takes touches.
        return frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.plag_main);
    }

    /** Drags the top card down (spread) or up (skip) by half its height. */
    private static void drag(Activity main, boolean down) {
        View card = topCard(main);
        // dy is an eighth of the card's height, and four moves add up to half the height: a 800 px
        // card gives dy 100 and ends 400 px from where the touch started.
        float x = card.getWidth() / 2f, y = card.getHeight() / 2f, dy = (down ? 1 : -1) * card.getHeight() / 8f;
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * dy, 0));
        }
        // The touch lifts at t + 100, after moves at t + 20 up to t + 80, all at the final offset.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 4 * dy, 0));
    }

    /** Taps the centre of target, a view inside the top card, through the card. */
    private static void tap(Activity main, View target) throws InterruptedException {
        // The sleep lets the app's double-tap guard accept this tap.
        Thread.sleep(SafeClickListener.INTERVAL);
        View card = topCard(main);
        int[] c = new int[2], v = new int[2];
        card.getLocationInWindow(c);
        target.getLocationInWindow(v);
        // The two window positions turn the target's centre into the card's coordinates: a card at
        // (0, 200) and a 100 by 60 target at (40, 500) give x 90 and y 330.
        float x = v[0] - c[0] + target.getWidth() / 2f, y = v[1] - c[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
