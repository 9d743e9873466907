/*
 * Walks the sign-up screens against the server, which keeps the last SMS code per mobile for the
 * test to type back. askCode opens RegisterActivity with isReg 1, fills in the mobile and password
 * and taps for a code, landing on InputVerifyCodeActivity when the number is new. A correct code
 * leads to the profile form with status 2, while a wrong code or a bad password each stop with a
 * toast. typeCode appends one digit at a time, the way the six-box field receives keystrokes.
 */
package com.elvera.gulucheng.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.InputVerifyCodeActivity;
import com.elvera.gulucheng.auth.activity.RegisterActivity;
import com.elvera.gulucheng.auth.activity.UserAgreementActivity;
import com.elvera.gulucheng.setting.activity.PerfectUserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Sign-up: number and password, SMS code, then the profile form; its checks and the terms link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private Activity askCode(String mobile, String pwd) throws InterruptedException {
        Activity a = host.start(new Intent(app, RegisterActivity.class).putExtra("isReg", 1));
        AppHost.type(a, R.id.et_reg_input_mobile, mobile);
        AppHost.type(a, R.id.et_input_reg_pwd, pwd);
        AppHost.tap(a, R.id.btn_get_verifyCode);
        return host.run(1500);
    }

    @Test
    public void newNumberRegistersWithSmsCode() throws Exception {
        Activity code = askCode("13710000010", "abc123");
        assertEquals(InputVerifyCodeActivity.class, code.getClass());
        Ui.typeCode(code, AppHost.server().lastSmsCode("13710000010"));
        AppHost.tap(code, R.id.btn_submit_verifyCode);
        assertEquals(PerfectUserInfoActivity.class, host.run(2000).getClass());
        // Status 2 marks an account that is registered but whose profile is not yet filled in,
        // unlike the 1 set by the profile form.
        assertEquals(2, Ui.serverLogin("13710000010", "abc123").getData().getStatus());
    }

    @Test
    public void registeredNumberIsRefused() throws Exception {
        AppHost.register("13710000011", "abc123");
        assertEquals(RegisterActivity.class, askCode("13710000011", "abc123").getClass());
        assertEquals("您的手机号码已被注册", AppHost.toast());
    }

    @Test
    public void codeScreenChecksCodeThenPassword() throws Exception {
        AppHost.api()
                .sendVerifyCode(Collections.singletonMap("mobile", "13710000012")).execute();
        String sms = AppHost.server().lastSmsCode("13710000012");
        // The code is expected to have at least six characters; its sixth is kept to build a wrong
        // code first and then the right one.
        char last = sms.charAt(5);
        Activity a = host.start(new Intent(app, InputVerifyCodeActivity.class)
                .putExtra("mobile", "13710000012").putExtra("isReg", 1).putExtra("pwd", "abc12"));
        Ui.typeCode(a, sms.substring(0, 5));
        // Replaces the last digit with one sure to differ: 9, or 0 when the real digit is 9.
        Ui.typeCode(a, last == '9' ? "0" : "9");
        AppHost.tap(a, R.id.btn_submit_verifyCode);
        host.run(1000);
        assertEquals("验证码不正确", AppHost.toast());
        // Deletes the wrong sixth digit so that the real one completes the code.
        Ui.deleteDigit(a);
        Ui.typeCode(a, String.valueOf(last));
        assertTrue(a.findViewById(R.id.btn_submit_verifyCode).isEnabled());
        AppHost.tap(a, R.id.btn_submit_verifyCode);
        host.run(1000);
        // "abc12" has five characters, so the code passes but the password check refuses it.
        assertEquals("请输入6到9位的密码", AppHost.toast());
        // 2002 is the same answer a replaced password gets after a reset, so this shows the
        // refused sign-up created no usable login.
        assertEquals(2002, Ui.serverLogin("13710000012", "abc12").getCode());
    }

    @Test
    public void codePastedAfterATypedDigitFillsTheSixBoxes() throws Exception {
        Activity a = host.start(new Intent(app, InputVerifyCodeActivity.class)
                .putExtra("mobile", "13710000013").putExtra("isReg", 1).putExtra("pwd", "abc123"));
        Ui.typeCode(a, "1");
        ((EditText) a.findViewById(R.id.verify_code_et)).append("234567");
        assertTrue(a.findViewById(R.id.btn_submit_verifyCode).isEnabled());
    }

    @Test
    public void termsOfUseOpen() throws Exception {
        AppHost.tap(host.start(new Intent(app, RegisterActivity.class).putExtra("isReg", 1)), R.id.user_agreement);
        Activity a = host.run(500);
        assertEquals(UserAgreementActivity.class, a.getClass());
        WebView page = a.findViewById(R.id.wb_user_agreement);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the scheme and the file name of the loaded page are checked, not the host.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/agreement.html"));
    }
}
