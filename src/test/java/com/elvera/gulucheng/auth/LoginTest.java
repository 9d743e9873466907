/*
 * Checks LoginActivity and the screens it links to by typing into its fields against the server
 * and reading where each tap leads. login fills in the mobile and password, taps the button and
 * returns the foreground activity after 1.5 s; the tests then compare that activity and the last
 * toast. An account with a saved nickname reaches MainActivity, one without reaches
 * PerfectUserInfoActivity, and a saved account the server refuses at start falls back to
 * LoginActivity.
 */
package com.elvera.gulucheng.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.InputMobileActivity;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.auth.activity.LoginOrSigninActivity;
import com.elvera.gulucheng.auth.activity.RegisterActivity;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.setting.activity.PerfectUserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Sign-in: phone and password to the feed or to the profile form, its checks, its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /**
     * Returns whatever is in front after 1.5 s, so a refused login returns the LoginActivity
     * itself.
     */
    private Activity login(String mobile, String pwd) throws InterruptedException {
        Activity a = host.start(new Intent(app, LoginActivity.class));
        AppHost.type(a, R.id.et_login_input_mobile, mobile);
        AppHost.type(a, R.id.et_login_input_pwd, pwd);
        AppHost.tap(a, R.id.btn_login);
        return host.run(1500);
    }

    @Test
    public void loginOpensHome() throws Exception {
        UserInfo u = AppHost.signIn("13710000001", "abc123");
        // Saving a nickname makes the profile count as filled in, which sends the login to
        // MainActivity rather than to the profile form.
        Map<String, Object> m = new HashMap<>();
        m.put("id", u.getId());
        m.put("loginToken", u.getLoginToken());
        m.put("nickName", "小明");
        AppHost.api().updateUserInfo(m).execute();
        // Cleared so that the nickname read below must have been set by this login.
        MyApplication.userInfo = null;
        assertEquals(MainActivity.class, login("13710000001", "abc123").getClass());
        assertEquals("小明", MyApplication.userInfo.getNickName());
        // Index 1 of the saved account is the password.
        assertEquals("abc123", SessionManager.getInstance().getAccount()[1]);
    }

    @Test
    public void newAccountIsAskedForProfile() throws Exception {
        // A freshly registered account has no nickname, so the same login ends on the profile
        // form.
        AppHost.register("13710000002", "abc123");
        assertEquals(PerfectUserInfoActivity.class, login("13710000002", "abc123").getClass());
    }

    @Test
    public void loginChecksInputAndShowsRefusal() throws Exception {
        AppHost.register("13710000003", "abc123");
        // An empty mobile is refused with a prompt toast.
        Activity a = login("", "abc123");
        assertEquals("请输入您的手机号", AppHost.toast());
        AppHost.type(a, R.id.et_login_input_mobile, "13710000003");
        // A password containing '#' fails the format check and gets its own toast.
        AppHost.type(a, R.id.et_login_input_pwd, "abc#12");
        AppHost.tap(a, R.id.btn_login);
        assertEquals("请正确输入密码", AppHost.toast());
        // A well-formed but wrong password reaches the server, which refuses it; the screen stays
        // on LoginActivity and shows the refusal toast.
        AppHost.type(a, R.id.et_login_input_pwd, "abc124");
        AppHost.tap(a, R.id.btn_login);
        assertEquals(LoginActivity.class, host.run(1500).getClass());
        assertEquals("手机号或密码错误", AppHost.toast());
    }

    @Test
    public void refusedSavedAccountAtStartOpensLogin() throws Exception {
        AppHost.register("13710000004", "abc123");
        PrefUtils.putBoolean(app, "isFirstUse", false);
        // The saved password differs from the registered one, so the login at start fails and
        // LoginActivity opens with the mobile already filled in.
        SessionManager.getInstance().saveAccount("13710000004", "abc999");
        host.launch();
        Activity a = host.run(3000);
        assertEquals(LoginActivity.class, a.getClass());
        assertEquals("13710000004", AppHost.text(a, R.id.et_login_input_mobile));
    }

    @Test
    public void linksOpenResetRegisterAndChoice() throws Exception {
        AppHost.tap(host.start(new Intent(app, LoginActivity.class)), R.id.tv_forget_pwd);
        Activity a = host.run(500);
        assertEquals(InputMobileActivity.class, a.getClass());
        // The isReg extra tells the shared code screens which flow they serve: 0 for reset and 1
        // for sign-up.
        assertEquals(0, a.getIntent().getIntExtra("isReg", -1));
        AppHost.tap(host.start(new Intent(app, LoginActivity.class)), R.id.tv_new_account_reg);
        a = host.run(500);
        assertEquals(RegisterActivity.class, a.getClass());
        assertEquals(1, a.getIntent().getIntExtra("isReg", -1));
        AppHost.tap(host.start(new Intent(app, LoginActivity.class)), R.id.btn_login_back);
        assertEquals(LoginOrSigninActivity.class, host.run(500).getClass());
    }

    @Test
    public void choiceScreenOpensRegisterOrLogin() throws Exception {
        AppHost.tap(host.start(new Intent(app, LoginOrSigninActivity.class)), R.id.signin);
        Activity a = host.run(500);
        assertEquals(RegisterActivity.class, a.getClass());
        assertEquals(1, a.getIntent().getIntExtra("isReg", -1));
        AppHost.tap(host.start(new Intent(app, LoginOrSigninActivity.class)), R.id.login);
        assertEquals(LoginActivity.class, host.run(500).getClass());
    }
}
