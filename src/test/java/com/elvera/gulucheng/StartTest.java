/*
 * Launches the app from its launcher activity against the server and the device location set
 * before each test, and checks where the start flow lands. A fresh install goes to the guide and
 * then on to the choice of login or sign-up. An account saved before launch, with the first-use
 * flag cleared, is logged in to MainActivity.
 */
package com.elvera.gulucheng;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.elvera.gulucheng.auth.activity.LoginOrSigninActivity;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.guide.GuideActivity;
import com.elvera.gulucheng.home.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start job: first run shows the guide, a saved account logs in to the card feed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.setDeviceLocation();
    }

    @Test
    public void freshInstallShowsGuideThenLoginOrRegister() throws Exception {
        host.launch();
        Activity guide = host.run(2000);
        assertEquals(GuideActivity.class, guide.getClass());
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
        guide.findViewById(R.id.guide_over).performClick();
        assertEquals(LoginOrSigninActivity.class, host.run(1000).getClass());
    }

    @Test
    public void savedAccountLogsInToHome() throws Exception {
        AppHost.register("13900000001", "abc123");
        // Clearing isFirstUse skips the guide, and the saved mobile and password are what the
        // start flow logs in with.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        SessionManager.getInstance().saveAccount("13900000001", "abc123");
        host.launch();
        assertEquals(MainActivity.class, host.run(8000).getClass());
    }
}
