/*
 * Runs the wallet flows against the app's backend, which setUp starts before each test. Each test
 * signs in through AppHost.signIn and moves between the balance, withdraw, success and recharge
 * screens with host.start and host.run. It checks the screens' texts and toasts and, through
 * wallet, what the server's wallet holds. The form test starts from a zero balance, so its last
 * step meets the server's refusal.
 */
package com.elvera.gulucheng.trade;

import static com.elvera.gulucheng.AppHost.api;
import static com.elvera.gulucheng.wallet.WalletUi.as;
import static com.elvera.gulucheng.wallet.WalletUi.intent;
import static com.elvera.gulucheng.AppHost.tap;
import static com.elvera.gulucheng.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.trade.activity.RechargeActivity;
import com.elvera.gulucheng.trade.activity.TradeSuccessActivity;
import com.elvera.gulucheng.trade.activity.WithdrawActvity;
import com.elvera.gulucheng.wallet.WalletUi;
import com.elvera.gulucheng.wallet.activity.BalanceActivity;
import com.elvera.gulucheng.wallet.model.WalletInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing rewards to Alipay and placing a recharge order. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Starts the backend before every test. These tests sign in through AppHost.signIn, not
     * through Steps.signIn, which would start it itself.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /**
     * Reads the server's wallet for u with the identity map WalletUi.as builds, bypassing the
     * screens.
     */
    private static WalletInfo wallet(UserInfo u) throws Exception {
        return api().getWallet(as(u)).execute().body().getData();
    }

    @Test
    public void userWithdrawsTenFromRewards() throws Exception {
        UserInfo me = AppHost.signIn("13750000061", "abc123");
        // Signs up invited users numbered 1375007 plus a four-digit zero-padded counter, e.g. i =
        // 3 gives 13750070003. It stops once WalletUi.openAll(me) returns 10 or more, so the
        // withdrawal of 10 below has something to draw on.
        for (int i = 0; WalletUi.openAll(me) < 10; i++) {
            WalletUi.signUpInvited(String.format("1375007%04d", i), me);
        }
        double rewards = wallet(me).getRewardBalance();
        Activity balance = host.start(intent(BalanceActivity.class));
        host.run(1000);
        tap(balance, R.id.withdraw);
        Activity withdraw = host.run(1000);
        // The withdraw screen shows the reward balance as the plain double followed by 元, e.g.
        // 12.5 becomes 12.5元.
        assertEquals(rewards + "元", text(withdraw, R.id.reward_balance));
        AppHost.type(withdraw, R.id.input_zfb_account, "alice@example.com");
        AppHost.type(withdraw, R.id.input_zfb_name, "张三");
        AppHost.type(withdraw, R.id.input_zfb_money, "10");
        tap(withdraw, R.id.reward_check);
        tap(withdraw, R.id.trade);
        // After submitting, host.run(1500) must return the success screen, which repeats the
        // account and the amount.
        Activity done = host.run(1500);
        assertEquals(TradeSuccessActivity.class, done.getClass());
        assertEquals("alice@example.com", text(done, R.id.tv_trade_account));
        assertEquals("10", text(done, R.id.tv_trade_amount));
        tap(done, R.id.btn_trade_done);
        // Done leads back to the very same balance activity, which now shows the reduced reward
        // balance.
        assertEquals(balance, host.run(1000));
        // The expected text rounds rewards minus 10 to cents. For rewards of 12.3 the difference
        // is 2.3000000000000007, Math.round of 230.00000000000007 is 230, and 230 / 100.0 gives
        // 2.3, so the text is 2.3元.
        assertEquals(Math.round((rewards - 10) * 100) / 100.0 + "元", text(balance, R.id.reward_balance));
    }

    @Test
    public void withdrawFormChecksInputAndShowsTheServersRefusal() throws Exception {
        AppHost.signIn("13750000071", "abc123");
        // Opened directly with both balances given as 0.0元 extras, skipping the balance screen.
        Activity w = host.start(intent(WithdrawActvity.class, "rewardBalance", "0.0元", "rechargeBalance", "0.0元"));
        host.run(1000);
        assertTrue(text(w, R.id.trade_limit).startsWith("赏金：单笔最低10.0元，最高2000.0元，手续费0.0%"));
        EditText amount = w.findViewById(R.id.input_zfb_money);
        // Characters are appended one at a time, like keystrokes, so the field's input handling
        // sees each one. The third decimal of 10.555 is dropped, leaving 10.55.
        for (char c : "10.555".toCharArray()) {
            amount.append(String.valueOf(c));
        }
        assertEquals("10.55", amount.getText().toString());
        // The trade button is disabled for 0 but enabled for 5, which is below the 10.0 minimum,
        // so the range is only enforced after tapping.
        AppHost.type(w, R.id.input_zfb_money, "0");
        assertFalse(w.findViewById(R.id.trade).isEnabled());
        AppHost.type(w, R.id.input_zfb_money, "5");
        assertTrue(w.findViewById(R.id.trade).isEnabled());
        // The empty account and then the empty real name are refused one at a time by toast.
        tap(w, R.id.trade);
        assertEquals("支付宝帐号不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(w, R.id.input_zfb_account, "bob@example.com");
        tap(w, R.id.trade);
        assertEquals("支付宝真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(w, R.id.input_zfb_name, "李四");
        tap(w, R.id.reward_check);
        tap(w, R.id.trade);
        host.run(1000);
        // 5 fails the 10.0 to 2000.0 range stated in the limit text.
        assertEquals("单次提现金额须在10.0到2000.0元之间", ShadowToast.getTextOfLatestToast());
        AppHost.type(w, R.id.input_zfb_money, "10");
        tap(w, R.id.trade);
        // 10 passes the range, but with a zero balance the withdrawal is refused and host.run
        // returns the same form.
        assertEquals(w, host.run(1000));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeOrderIsPlacedAndStaysUnpaid() throws Exception {
        UserInfo me = AppHost.signIn("13750000081", "abc123");
        Activity balance = host.start(intent(BalanceActivity.class));
        host.run(1000);
        tap(balance, R.id.go_recharge);
        Activity recharge = host.run(1000);
        assertEquals(RechargeActivity.class, recharge.getClass());
        tap(recharge, R.id.btn_recharge);
        // Tapping with an empty amount only asks for one.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        AppHost.type(recharge, R.id.et_recharge_amount, "50");
        tap(recharge, R.id.btn_recharge);
        host.run(1000);
        // A 50 order gets an order id, but since nothing pays it the server's payfor balance stays
        // exactly 0.
        assertTrue(text(recharge, R.id.tv_recharge_order).startsWith("订单已生成，待支付：orderId="));
        assertEquals(0, wallet(me).getPayforBalance(), 0);
    }
}
