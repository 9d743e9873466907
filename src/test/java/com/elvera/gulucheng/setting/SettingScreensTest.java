/*
 * Drives five settings screens under Robolectric. Each test signs in through Steps.signIn with its
 * own mobile number and opens one screen with open. It acts through the Steps tap and text helpers
 * and the AppHost type and toast helpers. It then checks toasts, the activity's result and
 * finishing, and, through Steps.profile, what the server now holds. Only the about test runs
 * without signing in. Steps.tap sleeps past SafeClickListener's guard time and idles the main
 * looper before each click, so the taps below can follow each other directly.
 */
package com.elvera.gulucheng.setting;

import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static com.elvera.gulucheng.AppHost.toast;
import static com.elvera.gulucheng.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.setting.activity.AboutActivity;
import com.elvera.gulucheng.setting.activity.FeedBackActivity;
import com.elvera.gulucheng.setting.activity.InviteFriendsActivity;
import com.elvera.gulucheng.setting.activity.SettingNickNameActivity;
import com.elvera.gulucheng.setting.activity.SettingSexActivity;
import com.elvera.gulucheng.user_zone.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens behind the settings rows: nickname rules, sex, feedback, invite and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own AppHost
     * rule through this field. The host.start and host.run calls below go through it.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Copies the extras of the given Intent onto an explicit intent for screen, starts it through
     * the host and calls host.run(500) before returning. The checks that follow therefore see the
     * screen after that wait. new Intent() is passed when no extras are wanted.
     */
    private Activity open(Class<? extends Activity> screen, Intent extras) throws Exception {
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
        host.run(500);
        return a;
    }

    @Test
    public void nicknameMustHaveThreeCharacters() throws Exception {
        // The returned UserInfo is kept so Steps.profile can read back what the server stored for
        // this account.
        UserInfo me = Steps.signIn("13740000060");
        Activity a = open(SettingNickNameActivity.class, new Intent().putExtra("nickName", "小花"));
        // Two spaces count as an empty nickname: the toast is the empty-name message, not the
        // too-short one.
        type(a, R.id.input_nickname, "  ");
        tap(a, R.id.confirm);
        assertEquals("昵称不能为空", toast());
        // A two-character name gets past the empty check but fails the length rule, so the second
        // toast differs.
        type(a, R.id.input_nickname, "小花");
        tap(a, R.id.confirm);
        assertEquals("您的昵称过短，请重新输入", toast());
        // After a further 300 ms the screen is still open and the server's nickname is still null,
        // so neither attempt was saved.
        host.run(300);
        assertFalse(a.isFinishing());
        assertNull(Steps.profile(me).getNickName());
    }

    @Test
    public void sexIsSavedAndReturned() throws Exception {
        UserInfo me = Steps.signIn("13740000061");
        // The sex extra 1 shows the man tag, so the screen reads 1 as man; tapping woman is
        // expected to store 2.
        Activity a = open(SettingSexActivity.class, new Intent().putExtra("sex", 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tag_man).getVisibility());
        tap(a, R.id.choose_woman);
        host.run(500);
        // Gender 2 must reach both the server profile and MyApplication.userInfo, and the
        // in-memory user must keep the login token from sign-in.
        assertEquals(2, Steps.profile(me).getGender());
        assertEquals(2, MyApplication.userInfo.getGender());
        assertEquals(me.getLoginToken(), MyApplication.userInfo.getLoginToken());
        // The caller gets result code 1002 with the new value 2 in the sex extra, and the screen
        // closes itself.
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("sex", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackNeedsThreeCharactersThenIsSent() throws Exception {
        Steps.signIn("13740000062");
        Activity a = open(FeedBackActivity.class, new Intent());
        type(a, R.id.input_feedback, "好");
        // One typed character makes the counter read 1/200; spaces are stripped first so only the
        // digits and slash are compared.
        assertEquals("1/200", text(a, R.id.text_count).replace(" ", ""));
        tap(a, R.id.confirm);
        assertEquals("请输入大于3个字符的内容", toast());
        // Longer text passes the length check; after 500 ms the thanks toast shows and the screen
        // is finishing.
        type(a, R.id.input_feedback, "希望增加夜间模式");
        tap(a, R.id.confirm);
        host.run(500);
        assertEquals("反馈成功，谢谢！", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void inviteShowsTheRewardAndSharesTheLink() throws Exception {
        UserInfo me = Steps.signIn("13740000063");
        // Registers an activity in the package the share button targets in Robolectric's package
        // manager. It gets an ACTION_SEND filter for text/plain in the default category, so the
        // share intent finds a receiver.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, send);
        Activity a = open(InviteFriendsActivity.class, new Intent());
        // The rule text is passed as the failure message, so a mismatch prints what the screen
        // actually shows.
        assertTrue(text(a, R.id.invite_rule), text(a, R.id.invite_rule).endsWith("5.0元的红包"));
        tap(a, R.id.wechat);
        // getNextStartedActivity hands back the intent the tap started, without running its
        // target.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
        // The shared text must carry the invite path with this user's id as uid.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("/feeling/user/invite?uid=" + me.getId()));
        host.run(100);
        assertEquals("邀请已发送", toast());
    }

    @Test
    public void aboutLoadsTheCompanyPage() throws Exception {
        // No sign-in is done here; only the WebView's last loaded URL is checked, by its ending.
        Activity a = open(AboutActivity.class, new Intent());
        String url = shadowOf((WebView) a.findViewById(R.id.wb_about)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/about/main.html"));
    }
}
