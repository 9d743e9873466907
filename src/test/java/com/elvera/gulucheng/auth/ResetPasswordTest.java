/*
 * Walks the forgotten-password screens against the server. InputMobileActivity with isReg 0 asks
 * for a code, InputVerifyCodeActivity takes the SMS code the server kept, and InputPwdActivity
 * sends the new password and ends on LoginActivity. Server logins afterwards show which password
 * is now accepted. An unregistered number stops at the first screen, and the new password's format
 * is checked before it is sent.
 */
package com.elvera.gulucheng.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.InputMobileActivity;
import com.elvera.gulucheng.auth.activity.InputPwdActivity;
import com.elvera.gulucheng.auth.activity.InputVerifyCodeActivity;
import com.elvera.gulucheng.auth.activity.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgotten password: number, SMS code, new password, back to sign-in; its checks. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Rule
    public final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private Activity askCode(String mobile) throws InterruptedException {
        Activity a = host.start(new Intent(app, InputMobileActivity.class).putExtra("isReg", 0));
        AppHost.type(a, R.id.et_input_mobile, mobile);
        AppHost.tap(a, R.id.btn_next);
        return host.run(1500);
    }

    private void setPassword(Activity a, String pwd, String again) throws InterruptedException {
        AppHost.type(a, R.id.et_input_pwd, pwd);
        AppHost.type(a, R.id.et_input_repwd, again);
        AppHost.tap(a, R.id.btn_submit);
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        AppHost.register("13710000020", "old123");
        Activity code = askCode("13710000020");
        assertEquals(InputVerifyCodeActivity.class, code.getClass());
        Ui.typeCode(code, AppHost.server().lastSmsCode("13710000020"));
        AppHost.tap(code, R.id.btn_submit_verifyCode);
        Activity pwd = host.run(1500);
        assertEquals(InputPwdActivity.class, pwd.getClass());
        setPassword(pwd, "new456", "new456");
        assertEquals(LoginActivity.class, host.run(1500).getClass());
        // 200 means the login succeeded; 2002 is the answer for the replaced password.
        assertEquals(200, Ui.serverLogin("13710000020", "new456").getCode());
        assertEquals(2002, Ui.serverLogin("13710000020", "old123").getCode());
    }

    @Test
    public void unregisteredNumberCannotReset() throws Exception {
        assertEquals(InputMobileActivity.class, askCode("13710000021").getClass());
        assertEquals("该手机号尚未注册", AppHost.toast());
    }

    @Test
    public void newPasswordIsChecked() throws Exception {
        AppHost.register("13710000022", "old123");
        Activity a = host.start(new Intent(app, InputPwdActivity.class)
                .putExtra("mobile", "13710000022").putExtra("verifyCode", "000000"));
        // The two fields are compared first, so a mismatch is reported even for a well-formed
        // password.
        setPassword(a, "abc123", "abc124");
        assertEquals("确认密码不匹配", AppHost.toast());
        // Five and ten characters are both refused, as is a '#', so an accepted password has six
        // to nine characters without that symbol.
        setPassword(a, "abc12", "abc12");
        assertEquals("请正确输入密码", AppHost.toast());
        setPassword(a, "abcd123456", "abcd123456");
        assertEquals("请正确输入密码", AppHost.toast());
        setPassword(a, "abc#12", "abc#12");
        assertEquals("请正确输入密码", AppHost.toast());
        // No SMS code was requested for this number, so the server refuses the change and the old
        // password still logs in.
        setPassword(a, "abc123", "abc123");
        host.run(1000);
        assertEquals("修改失败", AppHost.toast());
        assertEquals(200, Ui.serverLogin("13710000022", "old123").getCode());
    }
}
