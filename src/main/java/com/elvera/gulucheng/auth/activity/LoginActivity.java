/*
 * Phone-and-password login screen that hands its input to a PhoneLoginPresenter and reacts to that
 * presenter's callbacks. initView creates the presenter and a loading dialog, wires the click
 * listener, prefills the mobile field from the saved session, and ties the login button's enabled
 * state to the password text. Tapping login shows the dialog and starts the presenter's login,
 * while getPhone and getPassword expose the trimmed field text through the view interface. The
 * success, no-network and error callbacks each dismiss the dialog. Leaving by the back button or
 * the back key goes to LoginOrSigninActivity, unless the dialog is showing.
 */
package com.elvera.gulucheng.auth.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.presenter.PhoneLoginPresenter;
import com.elvera.gulucheng.auth.view2.PhoneLoginView;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.KeyboardUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.setting.activity.PerfectUserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements PhoneLoginView {

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;
    @Bind(R.id.et_login_input_mobile)
    ClearEditText etLoginInputMobile;
    @Bind(R.id.et_login_input_pwd)
    ClearEditText etLoginInputPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.tv_new_account_reg)
    TextView tvNewAccountReg;
    /**
     * Created in initView and detached in onDestroy; onDestroy assumes initView has run.
     */
    PhoneLoginPresenter loginPresenter;
    @Bind(R.id.show_pwd)
    CheckBox mShowPwd;
    /**
     * Obtained once in initView and reused: shown on a login tap, dismissed by every result
     * callback, and checked by onKeyDown to block the back key while a request is pending.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        loginPresenter = new PhoneLoginPresenter(this, this);
        // Must be set up before any click or callback can arrive, because the listener and the
        // callbacks dereference it without a null check.
        loadingDialog = LoadingDialog.show(this);

        btnLogin.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        tvForgetPwd.setOnClickListener(clickListener);
        tvNewAccountReg.setOnClickListener(clickListener);

        // Element 0 of the saved login info fills the mobile field, and the cursor is placed at
        // its end; an empty or null value leaves the field untouched.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getLoginInfo()[0])) {
            etLoginInputMobile.setText(SessionManager.getInstance().getLoginInfo()[0]);
            etLoginInputMobile.setSelection(SessionManager.getInstance().getLoginInfo()[0].length());
        }

        // Swapping the transformation method moves the cursor, so the last step puts it back at
        // the end of the password.
        mShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    etLoginInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    //不显示密码
                    etLoginInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // getPassword trims, so for the text "ab  " the cursor lands at 2, before the
                // trailing spaces.
                etLoginInputPwd.setSelection(getPassword().length());
            }
        });

        etLoginInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the password is checked, not the mobile number. Clearing the last character
                // disables the button and gives it the no-content shape, and typing one character
                // enables it again. Until the first edit, the button keeps whatever state the
                // layout gives it.
                if (s.length() <= 0) {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
                } else {
                    btnLogin.setEnabled(true);
                    // API 21 and above get the ripple drawable; older devices get the selector
                    // drawable instead.
                    if (Build.VERSION.SDK_INT >= 21) {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
                    } else {
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.button_selector_login));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Every branch except login leaves this screen through startNewActivityAndFinish.
            switch (v.getId()) {
                case R.id.btn_login_back:
                    startNewActivityAndFinish(LoginOrSigninActivity.class);//关闭登录界面
                    break;
                case R.id.btn_login: {
                    loadingDialog.show();
                    // Passes the application-wide static location and device info as they stand at
                    // the moment of the tap.
                    loginPresenter.login(MyApplication.locationInfo, MyApplication.deviceInfo);
                }
                break;
                case R.id.tv_forget_pwd:
                    //通过手机验证的方式设置密码
                    Bundle bundle = new Bundle();
                    // isReg 0 is the value RegisterActivity's regMode treats as password recovery,
                    // while the registration branch below passes 1.
                    bundle.putInt("isReg", 0);
                    startNewActivityAndFinish(InputMobileActivity.class, bundle);
                    break;
                case R.id.tv_new_account_reg:
                    Bundle regBundle = new Bundle();
                    regBundle.putInt("isReg", 1);
                    startNewActivityAndFinish(RegisterActivity.class, regBundle);
                    break;
            }
        }
    };

    //获取布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }

    @Override
    public String getPassword() {
        return etLoginInputPwd.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etLoginInputMobile.getText().toString().trim();
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(getString(R.string.login_success));
        loadingDialog.dismiss();
        // A user status of 2 goes to the profile-completion screen. Otherwise, if MainActivity is
        // already open, an "islogin" event is posted to it and this screen closes. If it is not
        // open, every activity is finished and a fresh MainActivity is started.
        if (MyApplication.userInfo.getStatus() == 2) {
            startNewActivityAndFinish(PerfectUserInfoActivity.class);
        } else {
            if (AppManager.getInstance().isActivityExist(MainActivity.class)) {
                EventBus.getDefault().post(new EventMessage("islogin", null));
                closeWithAnim();
            } else {
                AppManager.getInstance().finishAllActivity();
                startNewActivityAndFinish(MainActivity.class);
            }
        }
    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.show(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        // Expects at least two arguments, with the message String at index 1. A shorter array
        // throws ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException.
        ToastUtil.show((String) objects[1]);
    }

    /**
     * Intentionally a no-op on this screen.
     */
    @Override
    public void repeatLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down the activity.
        loginPresenter.onViewDestroy();
        loginPresenter.removeView();
    }

    /*
       * 获得当前焦点，如果点击编辑框外面隐藏键盘
           * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hiding is checked only on a finger-down. The event is always passed on to
        // super, so the tap still reaches its target view.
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
            // While a login request is in flight, the key is consumed and nothing happens.
            // Otherwise the choice screen opens, this one finishes, and false is returned.
            if (loadingDialog.isShowing()) {
                return true;
            } else {

                startNewActivityAndFinish(LoginOrSigninActivity.class);//关闭登录界面
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
