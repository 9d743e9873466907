/*
 * Fills in the profile form that follows sign-up, against the server, and reads the saved profile
 * back through a fresh API login. pickPlace drives the place dialog: it taps the location field,
 * turns the province wheel and confirms. A complete form opens MainActivity and sets the account's
 * status to 1. A login token replaced by a later login gets a ReloginDialog, and each missing or
 * bad field gets its own toast, in a fixed order.
 */
package com.elvera.gulucheng.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.wheel.WheelView;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.setting.activity.PerfectUserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile form after sign-up: nickname, sex and place, then the feed; its checks. */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoTest {
    @Rule
    public final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** Opens the place wheels, turns the province wheel to the given row and confirms. */
    private void pickPlace(Activity a, int province) throws InterruptedException {
        AppHost.tap(a, R.id.location);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wv_province)).setCurrentItem(province);
        AppHost.tap(d.findViewById(R.id.ok));
    }

    @Test
    public void profileIsSavedThenFeedOpens() throws Exception {
        AppHost.signIn("13710000030", "abc123");
        Activity a = host.start(new Intent(app, PerfectUserInfoActivity.class));
        AppHost.type(a, R.id.setting_nickname, "小雨点");
        a.findViewById(R.id.rb_woman).performClick();
        // Row 11, with the rest of the dialog left as it is, gives the text asserted next.
        pickPlace(a, 11);
        assertEquals("浙江省-杭州市", AppHost.text(a, R.id.location));
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(MainActivity.class, host.run(2000).getClass());
        // A new API login returns the stored profile: gender 2 follows from rb_woman, and status 1
        // marks the profile as done.
        UserInfo u = Ui.serverLogin("13710000030", "abc123").getData();
        assertEquals("小雨点", u.getNickName());
        assertEquals(2, u.getGender());
        assertEquals("浙江省-杭州市", u.getCityCode());
        assertEquals(1, u.getStatus());
    }

    @Test
    public void staleLoginAsksToSignInAgain() throws Exception {
        AppHost.signIn("13710000032", "abc123");
        // This second login is made outside the app and is expected to replace the token the app
        // got from AppHost.signIn before the form is sent.
        Ui.serverLogin("13710000032", "abc123");
        Activity a = host.start(new Intent(app, PerfectUserInfoActivity.class));
        AppHost.type(a, R.id.setting_nickname, "小雨点");
        a.findViewById(R.id.rb_man).performClick();
        pickPlace(a, 0);
        AppHost.tap(a, R.id.btn_finish_reg);
        host.run(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReloginDialog && d.isShowing());
        AppHost.tap(d.findViewById(R.id.tologin));
        assertEquals(LoginActivity.class, host.run(500).getClass());
    }

    @Test
    public void formAsksForEachMissingOrBadField() throws Exception {
        AppHost.signIn("13710000031", "abc123");
        Activity a = host.start(new Intent(app, PerfectUserInfoActivity.class));
        // The checks run in this order: nickname present, sex, place, then nickname length, so
        // "ab" gets its too-short toast only once sex and place are set.
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(a.getString(R.string.please_setting_your_nickname), AppHost.toast());
        AppHost.type(a, R.id.setting_nickname, "ab");
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(a.getString(R.string.please_choose_your_sex), AppHost.toast());
        a.findViewById(R.id.rb_man).performClick();
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(a.getString(R.string.please_choose_your_location), AppHost.toast());
        pickPlace(a, 0);
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(a.getString(R.string.nickname_too_short), AppHost.toast());
        // Ten characters are over the limit, and the form stays open after all of these refusals.
        AppHost.type(a, R.id.setting_nickname, "一二三四五六七八九十");
        AppHost.tap(a, R.id.btn_finish_reg);
        assertEquals(a.getString(R.string.nickname_too_long), AppHost.toast());
        assertEquals(PerfectUserInfoActivity.class, host.run(500).getClass());
    }
}
