/*
 * Collects a mobile number and starts sending a verification code for it, acting as the view that
 * VerifyCodePresenter reports back to. The next button shows the loading dialog and calls
 * sendCode. The presenter's onCodeSent callback then triggers verifyCode, and onVerifySuccess
 * dismisses the dialog and opens InputVerifyCodeActivity with the number and the isReg flag. The
 * error and no-network callbacks also dismiss the dialog and show a toast. The dialog doubles as a
 * busy flag: while it shows, the back key is swallowed.
 */
package com.elvera.gulucheng.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.presenter.VerifyCodePresenter;
import com.elvera.gulucheng.auth.view2.VerifyCodeView;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;

public class InputMobileActivity extends BaseActivity implements VerifyCodeView {
    /**
     * Read from the "isReg" extra and forwarded both to the presenter and to the next screen; it
     * has no other use here.
     */
    private int isRegister;

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;

    @Bind(R.id.et_input_mobile)
    ClearEditText etInputMobile;

    @Bind(R.id.btn_next)
    Button btnGetVerifyCode;

    //等待对话框
    private LoadingDialog loadingDialog;

    VerifyCodePresenter presenter;

    /**
     * Both buttons share this listener, which dispatches on view id; the watcher in initView
     * enables the next button once the field has text and disables it when the field is emptied.
     */
    SafeClickListener clickListener=new SafeClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    startNewActivityAndFinish(LoginOrSigninActivity.class);
                    break;
                case R.id.btn_next:
                    // The dialog is shown before the request so that each result callback below
                    // has one to dismiss.
                    loadingDialog.show();
                    presenter.sendCode();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_mobile;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a caller that omits "isReg" gets 0.
        isRegister = bundle.getInt("isReg");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white),30);
        // Held for the activity's lifetime and shown or dismissed around each request; onKeyDown
        // also reads its showing state.
        loadingDialog=LoadingDialog.show(this);
        // The presenter receives isRegister by value as it stands at this point, so the extra must
        // already have been read.
        presenter = new VerifyCodePresenter(this, this,isRegister);
        btnGetVerifyCode.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        etInputMobile.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 0 disables the button and gives it the empty-state shape; any character,
                // even a space, enables it.
                if(s.length()<=0){
                    btnGetVerifyCode.setEnabled(false);
                    btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
                }else{
                    btnGetVerifyCode.setEnabled(true);
                    // Ripple drawables exist from API 21, so older devices get a selector instead;
                    // setBackground itself needs API 16, hence the TargetApi mark.
                    if (Build.VERSION.SDK_INT >= 21) {
                        btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
                    }else {
                        btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_selector_login));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPhone() {
        // Trimmed, so an entry of two spaces enables the button through the watcher but reaches
        // the presenter as an empty string.
        return etInputMobile.getText().toString().trim();
    }

    @Override
    public void onVerifySuccess() {
        ToastUtil.showToast("验证码已发送，请稍等");
        loadingDialog.dismiss();
        // Passes the same trimmed number and the isReg value on as "mobile" and "isReg"; this
        // activity is not finished, so it stays on the stack.
        Bundle bundle=new Bundle();
        bundle.putCharSequence("mobile",getPhone());
        bundle.putInt("isReg",isRegister);
        startNewActivity(InputVerifyCodeActivity.class,bundle);
    }

    @Override
    public void onCodeSent() {
        // Sending and verifying are chained: the presenter is asked to verify only after it
        // reports that the code was sent.
        presenter.verifyCode();
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.showToast(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        ToastUtil.showToast((String)objects[1]);
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified and then detached, after the activity's own teardown has run.
        presenter.onViewDestroy();
        presenter.removeView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a request runs, the dialog is showing and returning true consumes the key;
        // otherwise back opens LoginOrSigninActivity and finishes this screen, just as the back
        // button does.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (loadingDialog.isShowing()){
                return true;
            }else {
                startNewActivityAndFinish(LoginOrSigninActivity.class);
                return false;
            }
        }else {
            // Other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
