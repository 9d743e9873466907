/*
 * Checks the verification code sent to a mobile number, with a countdown that must end before
 * another code can be requested, and then either signs the user in or moves on to choosing a new
 * password. VerifyCodePresenter2 sends and verifies codes, PasswordLoginPresenter signs in, and
 * this activity is the view for both. On success, onResetSuccess branches on isReg: a non-zero
 * value logs in and then opens PerfectUserInfoActivity, while zero stops the countdown and opens
 * InputPwdActivity. The countdown runs on a Timer thread, posts each update to the UI thread, and
 * restarts on every resend tap.
 */
package com.elvera.gulucheng.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.view2.PasswordView;
import com.elvera.gulucheng.auth.view2.ResetPasswordView;
import com.elvera.gulucheng.auth.presenter.PasswordLoginPresenter;
import com.elvera.gulucheng.auth.presenter.VerifyCodePresenter2;
import com.elvera.gulucheng.auth.view.VerifyCodeEditTextView;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.setting.activity.PerfectUserInfoActivity;

import java.util.Timer;
import java.util.TimerTask;

public class InputVerifyCodeActivity extends BaseActivity implements PasswordView,ResetPasswordView{
    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;

    @Bind(R.id.et_input_verifycode)
    VerifyCodeEditTextView etInputVerifycode;

    @Bind(R.id.btn_submit_verifyCode)
    Button btnSubmitVerifyCode;

    @Bind(R.id.tv_input_verifycode_hint)
    TextView tvInputVerifycodeHint;

    @Bind(R.id.hint_part1)
    TextView hintPart1;

    @Bind(R.id.hint_part2)
    TextView hintPart2;

    @Bind(R.id.title_big)
    TextView titleBig;

    @Bind(R.id.title_small)
    TextView titleSmall;

    //等待对话框
    private LoadingDialog loadingDialog;

    /**
     * codePresenter handles sending and checking the code; checkPresenter is used only for the
     * login in onResetSuccess.
     */
    private VerifyCodePresenter2 codePresenter;
    private PasswordLoginPresenter checkPresenter;

    //倒计时
    private Timer countdownTimer = new Timer();
    /**
     * Each startCountdown call replaces this task, so the field always points at the latest one,
     * which the tick, onResetSuccess and onDestroy cancel.
     */
    private TimerTask countdownTask;
    /**
     * Decremented on the timer thread and read on the UI thread inside the posted Runnable.
     */
    private int countdownSeconds;//倒计时秒数

    //获取的手机号
    private String mobile;
    /**
     * Taken from the "pwd" extra and returned by getPassword; it is null when the caller did not
     * pass that key.
     */
    private String password;

    private int isRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_getverifycode;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        isRegister=bundle.getInt("isReg");
        mobile=bundle.getString("mobile");
        password=bundle.getString("pwd");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white),30);
        codePresenter = new VerifyCodePresenter2(this, this);
        checkPresenter = new PasswordLoginPresenter(this,this);
        loadingDialog = LoadingDialog.show(this);
        // The countdown starts as soon as the screen opens, so the resend hint is disabled from
        // the first tick.
        startCountdown();//开启倒计时
        // At 0, the two titles are set to the dp_24 and dp_14 dimensions; any other value keeps
        // the sizes from the layout.
        if (isRegister==0){
            titleBig.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_24));
            titleSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dp_14));
        }

        btnLoginBack.setOnClickListener(clickListener);
        btnSubmitVerifyCode.setOnClickListener(clickListener);
        tvInputVerifycodeHint.setOnClickListener(clickListener);
        // The code view gates submission: onCodeEntered enables the button, and onCodeDeleted with
        // true disables it again.
        etInputVerifycode.setInputCompleteListener(new VerifyCodeEditTextView.InputCompleteListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCodeEntered() {
                btnSubmitVerifyCode.setEnabled(true);
                // Same drawable choice as on the other auth screens: a ripple from API 21 and a
                // selector below that; setBackground needs API 16.
                if(Build.VERSION.SDK_INT>=21) {
                    btnSubmitVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
                }else {
                    btnSubmitVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_selector_login));
                }
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCodeDeleted(boolean isDel) {
                // A false argument leaves the button as it is.
                if(isDel) {
                    btnSubmitVerifyCode.setEnabled(false);
                    btnSubmitVerifyCode.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
                }
            }
        });

    }

    @Override
    public String getPhone() {
        return mobile;
    }

    @Override
    public String getCode() {
        // Read live from the entry view on each call, so the presenter and onResetSuccess see
        // whatever is typed at that moment.
        return etInputVerifycode.getEditContent();
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getConfirmPassword() {
        // This screen has no password fields, so both of these getters return null.
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void onResetSuccess() {

        if (isRegister!=0) {
            // Passes the number and the entered code, together with the app-wide location and
            // device info; the dialog stays up until onLoginSuccess or an error callback dismisses
            // it.
            checkPresenter.login(getPhone(), getCode(),MyApplication.locationInfo,MyApplication.deviceInfo);
        }else {
            // countdownTask is set because initView started a countdown. The timer is cancelled
            // and released, and a later resend tap makes startCountdown build a new Timer.
            countdownTask.cancel();
            countdownTimer.cancel();
            countdownTimer = null;
            loadingDialog.dismiss();
            Bundle bundle = new Bundle();
            // The typed code is forwarded as "verifyCode" with the number, so that
            // InputPwdActivity can submit both.
            bundle.putCharSequence("verifyCode", etInputVerifycode.getEditContent());
            bundle.putCharSequence("mobile", mobile);
            startNewActivity(InputPwdActivity.class, bundle);
        }
    }

    @Override
    public void onPasswordChanged() {

    }

    @Override
    public void onLoginSuccess() {
        // This screen is finished after the profile screen opens, so back does not return to code
        // entry.
        loadingDialog.dismiss();
        startNewActivityAndFinish(PerfectUserInfoActivity.class);
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.showToast(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        // Expects the message String in objects[1].
        ToastUtil.showToast((String)objects[1]);
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codePresenter is notified and then detached, after the base teardown.
        codePresenter.onViewDestroy();
        codePresenter.removeView();
        // Either one may already be cancelled or null after onResetSuccess, hence the checks;
        // calling cancel a second time on a Timer or a TimerTask has no effect.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
    //开启倒计时器，时间120秒
    private void startCountdown() {
        // Reset to 120 on every call, so a resend starts a full new period.
        countdownSeconds = 120;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, and the first run comes at once because the delay is
                // 0: the hint shows 119 first, then 118 one second later, and reaches 0 on the
                // 120th run, about 119 seconds after the start.
                countdownSeconds--;
                // Views may only be changed on the main thread, so the update is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The remaining seconds are formatted into the after60 string, and the
                        // hint stays disabled while counting.
                        tvInputVerifycodeHint.setText(String.format(getString(R.string.after60), countdownSeconds));
                        tvInputVerifycodeHint.setEnabled(false);

                        // At 0 the task cancels itself, re-enables the hint as a resend link,
                        // hides the surrounding hint parts and swaps in the resend text; the
                        // Timer's thread stays alive for later tasks.
                        if (countdownSeconds <= 0) {
                            countdownTask.cancel();
                            tvInputVerifycodeHint.setEnabled(true);
                            hintPart1.setVisibility(View.GONE);
                            hintPart2.setVisibility(View.GONE);
                            tvInputVerifycodeHint.setText(getString(R.string.reget_verifyCode));
                        }
                    }
                });
            }
        };
        // Needed after onResetSuccess has released the timer; a cancelled Timer cannot schedule
        // again, which is why a new one is built here.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // A zero delay and a 1000 ms period give one tick per second, starting now.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    SafeClickListener clickListener=new SafeClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.tv_input_verifycode_hint:
                    // Sending starts at once, and the hint parts come back into view for the new
                    // countdown.
                    loadingDialog.show();
                    codePresenter.sendCode();
                    hintPart1.setVisibility(View.VISIBLE);
                    hintPart2.setVisibility(View.VISIBLE);
                    // A new task is scheduled on the timer, which startCountdown creates again if
                    // onResetSuccess released it. The hint is clickable only after the previous
                    // task cancelled itself.
                    startCountdown();
                    break;
                case R.id.btn_submit_verifyCode:
                    // A successful check arrives in onResetSuccess, which chooses between login
                    // and password setup.
                    loadingDialog.show();
                    codePresenter.verifyCode();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while a request keeps the dialog up; otherwise the screen closes with
        // its animation.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (loadingDialog.isShowing()){
                return true;
            }else {
                closeWithAnim();
                return false;
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
