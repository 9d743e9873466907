/*
 * Opens the red packet screen for a text card in setUp, on a fresh server with a fresh sign-in. It
 * checks the screen from three sides: the minimum total and a low balance leading to recharge, the
 * fixed-amount total, and the rules link. Each test uses the activity red started in setUp and
 * clicks through a helper that first waits SafeClickListener.INTERVAL.
 */
package com.elvera.gulucheng.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.activity.BrowserActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.redpackage.activity.AddRedPackageActivity;
import com.elvera.gulucheng.trade.activity.RechargeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Putting a red packet on a card: amounts, the balance check and the rules page. */
@RunWith(RobolectricTestRunner.class)
public class AddRedPackageTest {
    @Rule
    public final AppHost host = new AppHost();
    private Activity red;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.signIn("13720000301", "abc123");
        // The card type text is passed as eventType, and the screen gets 1 s to load before each
        // test.
        red = host.start(new Intent(RuntimeEnvironment.getApplication(), AddRedPackageActivity.class)
                .putExtra("eventType", "text"));
        host.run(1000);
    }

    @Test
    public void tooLowBalanceOffersRecharge() throws Exception {
        assertEquals("0.0元", ((TextView) red.findViewById(R.id.reward_balance)).getText().toString());
        click(red.findViewById(R.id.reward_check));
        ((EditText) red.findViewById(R.id.total_balance)).setText("0.5");
        // A total of 0.5 is below the 1.0 minimum, so finish is refused with a toast.
        click(red.findViewById(R.id.finish));
        assertEquals("红包总额不能少于1.0元", ShadowToast.getTextOfLatestToast());
        ((EditText) red.findViewById(R.id.total_balance)).setText("2");
        // Setting the total to 2 must fill the count with 20. Finish then passes the minimum but
        // fails on the 0.0 balance, and the dialog's confirm opens recharge.
        assertEquals("20", ((EditText) red.findViewById(R.id.red_packets)).getText().toString());
        click(red.findViewById(R.id.finish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请先充值", ((TextView) dialog.findViewById(R.id.exit_type)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        assertEquals(RechargeActivity.class, host.run(1000).getClass());
    }

    @Test
    public void fixedModeTotalIsAmountTimesCount() throws Exception {
        ((EditText) red.findViewById(R.id.total_balance)).setText("0.6");
        // After switching to fixed mode, the shown total must be single amount times count with
        // two decimals: 0.35 × 8 = 2.80, then 2 × 8 = 16.00. The typed count of 8 must stay.
        click(red.findViewById(R.id.change_normal));
        ((EditText) red.findViewById(R.id.single_balance)).setText("0.35");
        ((EditText) red.findViewById(R.id.red_packets)).setText("8");
        assertEquals("8", ((EditText) red.findViewById(R.id.red_packets)).getText().toString());
        assertEquals("2.80", ((TextView) red.findViewById(R.id.total_sum)).getText().toString());
        ((EditText) red.findViewById(R.id.single_balance)).setText("2");
        assertEquals("16.00", ((TextView) red.findViewById(R.id.total_sum)).getText().toString());
    }

    @Test
    public void rulesOpenInBrowser() throws Exception {
        // On this screen the confirm view opens the rules in BrowserActivity; only the loaded
        // URL's ending is checked.
        click(red.findViewById(R.id.confirm));
        Activity page = host.run(1000);
        assertEquals(BrowserActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.wb_user_agreement);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/redpackage/index.html"));
    }

    private static void click(View v) throws InterruptedException {
        Thread.sleep(SafeClickListener.INTERVAL);
        v.performClick();
    }
}
