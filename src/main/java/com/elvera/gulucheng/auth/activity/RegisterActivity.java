/*
 * Takes a mobile number and password and requests a verification code through VerifyCodePresenter,
 * in registration or recovery mode according to regMode. Tapping the get-code button shows the
 * loading dialog and calls sendCode. onCodeSent then calls verifyCode, and onVerifySuccess
 * dismisses the dialog and opens InputVerifyCodeActivity with the mobile number, mode and
 * password. The no-network and error callbacks also dismiss the dialog, and the back key is
 * blocked while the dialog is showing.
 */
package com.elvera.gulucheng.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.presenter.VerifyCodePresenter;
import com.elvera.gulucheng.auth.view2.VerifyCodeView;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.KeyboardUtils;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;

/**
 * 功能：注册页面
 */
public class RegisterActivity extends BaseActivity implements VerifyCodeView {
    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;

    @Bind(R.id.tv_reg_city)
    TextView tvRegCity;

    @Bind(R.id.et_reg_input_mobile)
    ClearEditText etRegInputMobile;

    @Bind(R.id.et_input_reg_pwd)
    ClearEditText etInputRegPwd;

    @Bind(R.id.btn_get_verifyCode)
    Button btnGetVerifyCode;

    @Bind(R.id.tv_old_account_login)
    TextView tvOldAccountLogin;

    @Bind(R.id.user_agreement)
    TextView mUserAgreement;

    @Bind(R.id.show_pwd)
    CheckBox mShowPwd;

    /**
     * Created in initView and released in onDestroy.
     */
    VerifyCodePresenter registerPresenter;
    private LoadingDialog loadingDialog;
    private int regMode;//1是注册，0是找回密码


    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        loadingDialog = LoadingDialog.show(this);
        // regMode is an int passed by value, so the presenter keeps whatever value regMode holds
        // right now; changing regMode later does not reach it.
        registerPresenter = new VerifyCodePresenter(this, this, regMode);

        btnGetVerifyCode.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        tvOldAccountLogin.setOnClickListener(clickListener);
        mUserAgreement.setOnClickListener(clickListener);


        // Only the password text gates the get-code button, using the same enable and drawable
        // rules as the login screen; the mobile field is not checked.
        etInputRegPwd.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    btnGetVerifyCode.setEnabled(false);
                    btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
                } else {
                    btnGetVerifyCode.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= 21) {
                        btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
                    } else {
                        btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.button_selector_login));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    etInputRegPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //不显示密码
                    etInputRegPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Restores the cursor to the end after the transformation change. Because of the
                // trim, for the text "ab  " the cursor lands at 2.
                etInputRegPwd.setSelection(etInputRegPwd.getText().toString().trim().length());
            }
        });

    }

    SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:
                    //关闭登录界面
                    startNewActivityAndFinish(LoginOrSigninActivity.class);

                    break;
                case R.id.btn_get_verifyCode:
                    // The dialog stays up until onVerifySuccess, showNoNetWork or handleError
                    // dismisses it; onCodeSent leaves it showing.
                    loadingDialog.show();
                    registerPresenter.sendCode();
                    break;
                case R.id.tv_old_account_login:
                    startNewActivityAndFinish(LoginActivity.class);//关闭登录界面
                    finish();
                    break;
                case R.id.user_agreement:
                    // Opens the agreement screen without finishing this one, so returning to this
                    // screen keeps what was entered.
                    startNewActivity(UserAgreementActivity.class);
                    break;

            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void getExtrasData(Bundle extras) {
        // Bundle.getInt returns 0 when the key is missing, which selects recovery mode. A null
        // extras bundle would throw here.
        regMode = extras.getInt("isReg");
    }

    @Override
    public String getPhone() {
        return etRegInputMobile.getText().toString().trim();
    }

    @Override
    public void onVerifySuccess() {
        ToastUtil.show("验证码已发送，请稍等");
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // The mobile number goes in as a CharSequence, the password as a String and the mode as an
        // int, under the keys mobile, pwd and isReg.
        bundle.putCharSequence("mobile", getPhone());
        bundle.putInt("isReg", regMode);
        bundle.putString("pwd", etInputRegPwd.getText().toString().trim());
        startNewActivity(InputVerifyCodeActivity.class, bundle);
    }

    @Override
    public void onCodeSent() {
        // Chains the second presenter step, so onVerifySuccess can only follow both sendCode and
        // verifyCode.
        registerPresenter.verifyCode();
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        // The message has to be a String at index 1; a shorter array or a value of another type
        // throws.
        ToastUtil.show((String) objects[1]);
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.onViewDestroy();
        registerPresenter.removeView();
    }

    /*
       * 获得当前焦点，如果点击编辑框外面隐藏键盘
           * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);//隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            // The key is consumed while a request is pending. Otherwise the choice screen opens,
            // this one finishes, and false is returned.
            if (loadingDialog.isShowing()) {
                return true;
            }
            startNewActivityAndFinish(LoginOrSigninActivity.class);//关闭登录界面
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
