/*
 * Exercises the change-password screen end to end. open starts the screen, and submit fills the
 * old, new and repeat fields, taps confirm and returns the latest toast. login calls the login API
 * directly to prove which password the server now accepts. Steps.signIn signs each account in with
 * Steps.PWD, abc123, which is why abc123 serves as the old password throughout.
 */
package com.elvera.gulucheng.setting;

import static com.elvera.gulucheng.user_zone.Steps.tap;
import static com.elvera.gulucheng.AppHost.toast;
import static com.elvera.gulucheng.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.setting.activity.UpdatePwdActivity;
import com.elvera.gulucheng.user_zone.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Changing the password: the input rules, the server's answers, and the way back to login. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Starts the screen and lets 100 ms pass through host.run before any typing.
     */
    private Activity open() throws Exception {
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity.class));
        host.run(100);
        return a;
    }

    /**
     * Each call types all three fields afresh and returns AppHost.toast() after a 500 ms wait. The
     * tests read that toast as the answer to this attempt.
     */
    private String submit(Activity a, String old, String pwd, String again) throws Exception {
        type(a, R.id.input_oldpwd, old);
        type(a, R.id.input_newpwd, pwd);
        type(a, R.id.input_repwd, again);
        tap(a, R.id.confirm);
        host.run(500);
        return toast();
    }

    /**
     * Bypasses the UI: it posts mobile and pwd to the login API and returns the body's code. The
     * tests expect 200 for the current password and 2002 for a replaced one.
     */
    private static int login(String mobile, String pwd) throws Exception {
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", mobile);
        m.put("pwd", pwd);
        return AppHost.api().login(m).execute().body().getCode();
    }

    @Test
    public void newPasswordIsStoredAndLoginFollows() throws Exception {
        Steps.signIn("13740000050");
        Activity a = open();
        assertEquals("密码设置成功", submit(a, "abc123", "xyz789", "xyz789"));
        // After success the activity from host.run is LoginActivity, this screen is finishing and
        // the signed-in user is cleared.
        assertEquals(LoginActivity.class, host.run(300).getClass());
        assertTrue(a.isFinishing());
        assertNull(MyApplication.userInfo);
        assertEquals(200, login("13740000050", "xyz789"));
        assertEquals(2002, login("13740000050", "abc123"));
    }

    @Test
    public void inputRulesAreCheckedBeforeSending() throws Exception {
        Steps.signIn("13740000051");
        Activity a = open();
        // abc124 differs from the sign-in password abc123 and is refused with the
        // original-password message.
        assertEquals("原始密码不正确", submit(a, "abc124", "xyz789", "xyz789"));
        assertEquals("请输入新的密码", submit(a, "abc123", "", ""));
        // xyz78 (5 characters), xyz7890123 (10) and xyz_789 (with an underscore) all fail the
        // format check. xyz789 (6) passes it and reaches the mismatch check further down.
        assertEquals("请正确输入密码", submit(a, "abc123", "xyz78", "xyz78"));
        assertEquals("请正确输入密码", submit(a, "abc123", "xyz7890123", "xyz7890123"));
        assertEquals("请正确输入密码", submit(a, "abc123", "xyz_789", "xyz_789"));
        assertEquals("确认密码不匹配", submit(a, "abc123", "xyz789", "xyz788"));
        // Login with abc123 still returns 200, so none of these attempts changed the password.
        assertEquals(200, login("13740000051", "abc123"));
    }

    @Test
    public void serverRejectionAndStaleLoginAreShown() throws Exception {
        UserInfo me = Steps.signIn("13740000052");
        Map<String, String> elsewhere = new HashMap<>();
        elsewhere.put("uid", me.getId());
        elsewhere.put("loginToken", me.getLoginToken());
        elsewhere.put("pwd", "abc123");
        elsewhere.put("newPwd", "qwe456");
        // Sets the server password to qwe456 straight through the API, while the app keeps the
        // session and password from sign-in.
        AppHost.api().updatePassword(elsewhere).execute();  // changed on another phone
        Activity a = open();
        // abc123 is what the app signed in with, yet the server now refuses it, so this message is
        // the server's answer.
        assertEquals("原密码错误", submit(a, "abc123", "xyz789", "xyz789"));

        AppHost.signIn("13740000052", "qwe456");  // logged in again elsewhere: this token is stale
        // Puts the earlier session back in the app so the next request carries the stale token.
        MyApplication.userInfo = me;
        submit(a, "qwe456", "xyz789", "xyz789");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloginDialog);
        // The password is still qwe456, so the stale-token attempt changed nothing.
        assertEquals(200, login("13740000052", "qwe456"));
    }
}
