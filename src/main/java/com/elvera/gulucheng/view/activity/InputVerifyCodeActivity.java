/*
 * Shows the mobile number a code was sent to, collects that code and runs a 60-second countdown on
 * a java.util.Timer. handleExtras stores isReg and the mobile before initView displays the number,
 * starts the countdown, creates the SmsPresenter and wires the listeners. The TokenView getters
 * expose the shown number and the typed code; onLogin, the success callback, stops the countdown
 * and forwards code, mobile and isReg to InputPwdActivity. timer and timerTask are shared by
 * startCountdown, onLogin and onDestroy.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.SmsPresenter;
import com.elvera.gulucheng.view.contract.TokenView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;

public class InputVerifyCodeActivity extends BaseActivity implements TokenView {

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;
    @Bind(R.id.et_input_verifycode)
    ClearEditText etInputVerifycode;
    @Bind(R.id.btn_submit_verifyCode)
    Button btnSubmitVerifyCode;
    @Bind(R.id.hint_part1)
    TextView hintPart1;
    @Bind(R.id.tv_input_verifycode_hint)
    TextView tvInputVerifycodeHint;
    @Bind(R.id.hint_part2)
    TextView hintPart2;
    @Bind(R.id.tv_getverifycode_mobile)
    TextView tvGetverifycodeMobile;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    int countdown;
    private int regType;

    private String mobile;
    SmsPresenter presenter;
    LoadingDialog loadingDialog;

    /**
     * Created once with the activity and nulled after it is cancelled; startCountdown needs it
     * non-null and not yet cancelled, since a cancelled Timer rejects new tasks.
     */
    private Timer timer = new Timer();
    DebouncedClickListener clickListener = new InputVerifyCodeClickListener(this);
    /**
     * Task of the latest startCountdown; onLogin and onDestroy cancel it without a null check,
     * relying on initView having started the countdown.
     */
    TimerTask timerTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_getverifycode;
    }

    @Override
    public void handleExtras(Bundle extras) {
        regType = extras.getInt("isReg");
        mobile = extras.getString("mobile");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);

        presenter = new SmsPresenter(this, this);
        loadingDialog = LoadingDialog.createLoadingDialog(this);

        // getToken reads the number back from this view rather than from the mobile field.
        tvGetverifycodeMobile.setText(mobile);
        tvTitle.setText(getString(R.string.verifycode));

        startCountdown();

        btnLoginBack.setOnClickListener(clickListener);
        btnSubmitVerifyCode.setOnClickListener(clickListener);
        // The hint text shares the debounced listener with the two buttons.
        tvInputVerifycodeHint.setOnClickListener(clickListener);

        etInputVerifycode.addTextWatcher(new InputVerifyCodeTextWatcher(this));

    }

    /**
     * getToken returns the shown mobile and getUserId the trimmed typed code; spaces-only input
     * comes back empty.
     */
    @Override
    public String getToken() {
        return tvGetverifycodeMobile.getText().toString().trim();
    }

    @Override
    public String getUserId() {
        return etInputVerifycode.getText().toString().trim();
    }

    @Override
    public void onLogin() {
        timerTask.cancel();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        loadingDialog.dismiss();

        Bundle bundle = new Bundle();
        // Stored with putCharSequence, but both values are Strings, so InputPwdActivity's
        // getString calls read them back under the same keys.
        bundle.putCharSequence("verifyCode", etInputVerifycode.getText().toString().trim());
        bundle.putCharSequence("mobile", mobile);
        bundle.putInt("isReg", regType);
        openActivityWithBundle(InputPwdActivity.class, bundle);

    }

    /**
     * Closes the dialog and reports no network instead of showing anything.
     */
    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    /**
     * Codes 1 to 5 each close the dialog and toast obj[1], which must be a String; update(2, msg)
     * shows msg, and any other code does nothing.
     */
    @Override
    public void update(Object... obj) {
        switch ((int) obj[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 3:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 4:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 5:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelPendingCalls();
        presenter.detachView();

        // Cancelling the task again after onLogin is harmless, as TimerTask.cancel on a cancelled
        // task just returns false.
        timerTask.cancel();
        // The timer is already released once the code has been verified.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    // Counts down from 60, ticking once a second.
    final void startCountdown(){
        countdown = 60;
        timerTask = new InputVerifyCodeCountdownTask(this);
        // A delay of 0 makes the first tick run at once, then every 1000 ms on the Timer's
        // background thread rather than the UI thread.
        timer.schedule(timerTask, 0L, 1000L);
    }

    // Back is swallowed while the loading dialog is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog.isShowing()) {
                return true;
            } else {
                finishWithExitAnimation();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
