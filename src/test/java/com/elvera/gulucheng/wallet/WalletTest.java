/*
 * Robolectric tests that drive the wallet screens against the app's ApiService. Each test prepares
 * data through WalletUi and AppHost calls (sign-ins, published cards, spreads, recharge orders),
 * then opens a screen with host.start, lets time pass with host.run, and checks visible texts or
 * list counts. The paging tests compare adapter counts before and after a load, so any header or
 * footer rows cancel out.
 */
package com.elvera.gulucheng.wallet;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.wallet.WalletUi.as;
import static com.elvera.gulucheng.wallet.WalletUi.intent;
import static com.elvera.gulucheng.AppHost.tap;
import static com.elvera.gulucheng.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.user_zone.Steps;
import com.elvera.gulucheng.wallet.activity.BalanceActivity;
import com.elvera.gulucheng.wallet.activity.BillActivity;
import com.elvera.gulucheng.wallet.activity.RewardDetailActivity;
import com.elvera.gulucheng.wallet.activity.RewardRulesActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The wallet: balance, rewards and their rules, the bill. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A fresh AppHost rule per test: start opens a screen, and run advances time and returns an
     * Activity that the tests treat as the screen then in front.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void publisherSeesPublishAndSpreadRewardsThenTheRules() throws Exception {
        UserInfo publisher = AppHost.signIn("13750000021", "abc123");
        int eid = WalletUi.publishText(publisher, "奖励卡片");
        WalletUi.spread(AppHost.signIn("13750000022", "abc123"), eid);
        // The later sign-in is the spreader, so userInfo is pointed back at the publisher for the
        // balance screen to show the publisher's rewards.
        MyApplication.userInfo = publisher;
        Activity balance = host.start(intent(BalanceActivity.class));
        host.run(1000);
        tap(balance, R.id.item_issue_reward);
        Activity rewards = host.run(1500);
        List<String> t = AppHost.visibleTexts(rewards);
        // Expected sums: a 0.5 publish reward plus a 0.1 spread reward gives 0.6, and the single
        // spread counts as a 100.0% rate.
        assertTrue(t.toString(), t.contains("奖励卡片") && t.contains("发布奖励：0.5") && t.contains("传递赏金：0.1")
                && t.contains("赏金合计：0.6") && t.contains("传递1次，传递率100.0%"));
        tap(rewards, R.id.confirm);
        Activity rules = host.run(1000);
        // Confirm on the reward list must lead to the rules screen, whose fifth rule states the
        // 10.0 withdrawal threshold.
        assertEquals(RewardRulesActivity.class, rules.getClass());
        assertEquals("赏金满10.0元即可提现", text(rules, R.id.rule_5));
    }

    @Test
    public void billListsARechargeOrderInProgress() throws Exception {
        UserInfo me = AppHost.signIn("13750000031", "abc123");
        // noticeType 2 with tradeAmount 25.0 creates the recharge order that the bill should list
        // as +25.0, still in progress.
        api().buyProduct(as(me, "noticeType", 2, "tradeAmount", 25.0)).execute();
        Activity balance = host.start(intent(BalanceActivity.class));
        host.run(1000);
        tap(balance, R.id.item_trade_log);
        Activity bill = host.run(1500);
        assertEquals(BillActivity.class, bill.getClass());
        List<String> t = AppHost.visibleTexts(bill);
        assertTrue(t.toString(), t.contains("+25.0") && t.contains("支付宝") && t.contains("状态：处理中"));
    }

    @Test
    public void staleLoginAsksToLogInAgain() throws Exception {
        UserInfo stale = AppHost.signIn("13750000041", "abc123");
        // Signing the same account in again leaves the first UserInfo with an outdated login
        // token.
        AppHost.signIn("13750000041", "abc123");
        MyApplication.userInfo = stale;
        host.start(intent(BalanceActivity.class));
        host.run(1000);
        // The balance screen's request with that token must end in a ReloginDialog that is
        // showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReloginDialog && d.isShowing());
    }

    @Test
    public void billLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        UserInfo me = AppHost.signIn("13750000032", "abc123");
        for (int i = 1; i <= 12; i++) {
            api().buyProduct(as(me, "noticeType", 2, "tradeAmount", (double) i)).execute();
        }
        Activity bill = host.start(intent(BillActivity.class));
        host.run(1500);
        RecyclerView list = bill.findViewById(R.id.bill_list);
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last row of the first page is what triggers loading the next one.
        list.smoothScrollToPosition(firstPage - 1);
        host.run(3000);
        // With twelve orders, the test expects the next page to add exactly the two rows the first
        // page left out.
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void rewardsRetriedAfterGoingOfflineLoadTheNextPage() throws Exception {
        UserInfo me = AppHost.signIn("13750000033", "abc123");
        for (int i = 1; i <= 12; i++) {
            WalletUi.publishText(me, "卡片" + i);
        }
        MyApplication.userInfo = me;
        Activity rewards = host.start(intent(RewardDetailActivity.class));
        host.run(1500);
        RecyclerView list = rewards.findViewById(R.id.reward_list);
        int firstPage = list.getAdapter().getItemCount();
        // Going offline before the scroll makes that load-more request fail.
        Steps.online(false);
        list.smoothScrollToPosition(firstPage - 1);
        host.run(1000);
        Steps.online(true);
        // Back online, tapping the list footer retries the failed page load.
        tap(((HeaderFooterAdapter) list.getAdapter()).getFooterView());
        host.run(1500);
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
    }
}
