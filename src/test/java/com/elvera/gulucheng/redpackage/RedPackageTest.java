/*
 * Checks red packets on a fresh server per test. WalletUi signs up, publishes, spreads and opens
 * packets through the API, while AppHost drives the screens. One test opens each invite packet
 * from the balance screen and compares the balance with their sum. Another spreads a card carrying
 * a packet and checks the spreader's and publisher's lists. The last opens packets through the API
 * behind an open list and expects the server's refusal as a toast.
 */
package com.elvera.gulucheng.redpackage;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.wallet.WalletUi.as;
import static com.elvera.gulucheng.wallet.WalletUi.intent;
import static com.elvera.gulucheng.wallet.WalletUi.shown;
import static com.elvera.gulucheng.AppHost.tap;
import static com.elvera.gulucheng.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.redpackage.activity.GetRedPackageActivity;
import com.elvera.gulucheng.redpackage.activity.ReceiveSuccessActivity;
import com.elvera.gulucheng.redpackage.activity.RedPackageListActivity;
import com.elvera.gulucheng.redpackage.model.RedPackageInfo;
import com.elvera.gulucheng.wallet.WalletUi;
import com.elvera.gulucheng.wallet.activity.BalanceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Red packets: opening invite and registration packets, the spread and red-packet-card lists. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void userOpensInviteAndRegistrationPacketsAndBalanceShowsThem() throws Exception {
        UserInfo me = AppHost.signIn("13750000001", "abc123");
        WalletUi.signUpInvited("13750000002", me);
        // The invite list is fetched before the screens run, so the loop opens as many packets as
        // the server returned and compares each shown sum with that packet's reward.
        List<RedPackageInfo> packets = api().getRedPackageInviteList(as(me, "limit", 10, "offset", 0)).execute()
                .body().getData().getList();
        Activity balance = host.start(intent(BalanceActivity.class));
        host.run(1000);
        tap(balance, R.id.item_invite_red);
        Activity list = host.run(1500);
        double sum = 0;
        // Each pass taps the first shown get button, confirms in the dialog, checks the amount on
        // the result screen and goes back to the list.
        for (RedPackageInfo p : packets) {
            tap(shown(list, R.id.red_get));
            host.run(1000);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.get_redpackage));
            Activity got = host.run(1000);
            assertEquals(GetRedPackageActivity.class, got.getClass());
            assertEquals(String.valueOf(p.getReward()), text(got, R.id.sum));
            tap(got, R.id.continueUsing);
            host.run(500);
            sum += p.getReward();
        }
        // The invited sign-up must have produced exactly two packets for this user.
        assertEquals(2, packets.size());
        tap(list, R.id.btn_login_back);
        host.run(1000);
        // The balance must show the sum rounded to two decimals. For example, rewards 0.3 and 0.25
        // give Math.round(55.0) / 100.0 = 0.55, shown as 0.55元.
        assertEquals(Math.round(sum * 100) / 100.0 + "元", text(balance, R.id.reward_balance));
    }

    @Test
    public void spreaderAndPublisherSeeTheCardsRedPacket() throws Exception {
        UserInfo publisher = AppHost.signIn("13750000011", "abc123");
        WalletUi.openAll(publisher);
        WalletUi.publishText(publisher, "第一张");
        WalletUi.publishText(publisher, "第二张");
        // A total of 1.5 over 5 expected spreads gives 1.5 / 5 = 0.3 per spread, which the second
        // user must receive.
        int eid = WalletUi.publishText(publisher, "转发领红包", "totalAmount", 1.5, "expectSpreads", 5,
                "redPackageType", 1, "useReward", 1);
        AppHost.signIn("13750000012", "abc123");
        assertEquals(0.3, WalletUi.spread(MyApplication.userInfo, eid), 0);

        Activity received = host.start(intent(ReceiveSuccessActivity.class, "redSum", "0.3", "eventId", eid));
        assertEquals("0.3", text(received, R.id.sum));
        tap(received, R.id.show_redLog);
        List<String> spreadList = AppHost.visibleTexts(host.run(1500));
        assertTrue(spreadList.toString(), spreadList.contains("转发领红包") && spreadList.contains("0.3元"));

        // Setting MyApplication.userInfo to the publisher, without a new sign-in, shows the tag 2
        // list as the publisher. It must show the card's total over its spreads and the amount
        // given so far.
        MyApplication.userInfo = publisher;
        host.start(intent(RedPackageListActivity.class, "redPackageTag", 2));
        List<String> cards = AppHost.visibleTexts(host.run(1500));
        assertTrue(cards.toString(), cards.contains("1.5元/5次") && cards.contains("0.3元/1次"));
    }

    @Test
    public void packetOpenedOnAnotherDeviceShowsTheServersMessage() throws Exception {
        UserInfo me = AppHost.signIn("13750000051", "abc123");
        Activity list = host.start(intent(RedPackageListActivity.class, "redPackageTag", 0));
        host.run(1500);
        // The list is loaded before every packet is opened through the API, so the tap hits a
        // packet the server already counts as opened. The screen must stay in front, toast the
        // server's message and leave no dialog showing.
        WalletUi.openAll(me);
        tap(shown(list, R.id.red_get));
        assertEquals(list, host.run(1000));
        assertEquals("红包已经领取过了", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
