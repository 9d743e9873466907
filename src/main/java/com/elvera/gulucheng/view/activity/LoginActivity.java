/*
 * Runs the phone-and-password login screen. initView prefills the last saved account and attaches
 * one debounced click listener to every button. It also puts one text watcher on both input
 * fields, which keeps the login button enabled only while both contain text. Pressing login shows
 * the loading dialog and calls LoginPresenter2.loginFetch. getSubtitle and getText return the
 * trimmed phone number and password, and the callbacks onAction, update and showLoading close the
 * dialog and report the outcome. On success, the next screen depends on the user's status and on
 * whether MainActivity is already open.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.LoginPresenter2;
import com.elvera.gulucheng.view.contract.LabelView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LabelView {

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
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
    @Bind(R.id.btn_qq_login)
    ImageButton btnQqLogin;
    @Bind(R.id.btn_wechat_login)
    ImageButton btnWechatLogin;
    @Bind(R.id.btn_weibo_login)
    ImageButton btnWeiboLogin;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.tv_login)
    TextView tvLogin;

    LoadingDialog progressDialog;

    LoginPresenter2 loginPresenter;

    @Override
    public void handleExtras(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);
        loginPresenter = new LoginPresenter2(this, this);
        progressDialog = LoadingDialog.createLoadingDialog(this);
        btnLogin.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        btnQqLogin.setOnClickListener(clickListener);
        btnWechatLogin.setOnClickListener(clickListener);
        btnWeiboLogin.setOnClickListener(clickListener);
        tvForgetPwd.setOnClickListener(clickListener);
        tvNewAccountReg.setOnClickListener(clickListener);

        // 自动填入上次登录的账号
        if (!TextUtils.isEmpty(AccountPrefs.getInstance().getAccount()[0])) {
            etLoginInputMobile.setText(AccountPrefs.getInstance().getAccount()[0]);
            // The cursor moves to the end of the prefilled number; an 11-digit number, for
            // example, puts it at 11.
            etLoginInputMobile.setSelection(AccountPrefs.getInstance().getAccount()[0].length());
        }

        // 账号和密码框输入监听，控制登录按钮是否可用
        TextWatcher loginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses untrimmed text, so a field holding only spaces still enables the
                // button, while getSubtitle and getText return trimmed values.
                if (TextUtils.isEmpty(etLoginInputMobile.getText().toString()) || TextUtils.isEmpty(etLoginInputPwd.getText().toString())) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        };
        // The same watcher is on both fields, so editing either one rechecks both.
        etLoginInputMobile.addTextChangedListener(loginWatcher);
        etLoginInputPwd.addTextChangedListener(loginWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_back:// 返回
                    finishWithExitAnimation();
                    break;
                case R.id.btn_login:// 登录
                    // The dialog is shown before the request. onAction, update and showLoading
                    // dismiss it, and while it shows the back key is ignored.
                    progressDialog.show();
                    loginPresenter.loginFetch();
                    break;
                case R.id.tv_forget_pwd:// 忘记密码
                    startActivity(ForgetPwdActivity.class);
                    break;
                case R.id.tv_new_account_reg:// 新用户注册
                    startActivity(RegisterActivity.class);
                    break;
                // The three social login buttons are wired to this listener, but their cases do
                // nothing.
                case R.id.btn_qq_login:// QQ登录

                    break;
                case R.id.btn_wechat_login:// 微信登录

                    break;
                case R.id.btn_weibo_login:// 微博登录

                    break;
            }
        }
    };

    @Override
    public String getText() {
        // Returns the trimmed password; getSubtitle below returns the trimmed phone number.
        return etLoginInputPwd.getText().toString().trim();
    }

    @Override
    public String getSubtitle() {
        return etLoginInputMobile.getText().toString().trim();
    }

    @Override
    public void onAction() {
        ToastUtil.showMessage(getString(R.string.login_success));
        progressDialog.dismiss();
        // A status of 2 sends the user to PerfectUserInfoActivity. Otherwise, if MainActivity is
        // already in the stack, an "islogin" event is posted and this screen finishes. If it is
        // not, the stack is cleared and MainActivity replaces this screen.
        if (MyApplication.user.getStatus() == 2) {
            replaceActivity(PerfectUserInfoActivity.class);
        } else {
            if (AppManager.getAppManager().hasActivity(MainActivity.class)) {
                EventBus.getDefault().post(new EventMessage<>("islogin", null));
                finishWithExitAnimation();
            } else {
                AppManager.getAppManager().clearActivityStack();
                replaceActivity(MainActivity.class);
            }
        }
    }

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the no-network message.
        progressDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... params) {
        // params[0] must be a boxed Integer and params[1] a String. Codes 1 to 8 each close the
        // dialog and show that message, and other codes do nothing.
        switch ((int) params[0]) {
            case 1:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 3:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 4:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 5:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 6:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 7:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 8:
                progressDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter calls are cancelled first, and then the view is detached from the
        // presenter.
        loginPresenter.cancelPendingCalls();
        loginPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the loading dialog shows. Otherwise the screen finishes with
            // its exit animation, and false is returned without calling super.
            if (progressDialog.isShowing()) {
                return true;
            } else {
                finishWithExitAnimation();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
