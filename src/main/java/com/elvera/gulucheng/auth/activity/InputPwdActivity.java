/*
 * Lets the user enter a new password after a verification code was accepted, and submits it
 * through PasswordChangePresenter, acting as the PasswordView it reports to. The mobile number and
 * the code arrive as extras. Submitting shows the loading dialog and calls resetPassword with
 * them, while the presenter reads the typed values back through the getters. On success the cached
 * user and the session are cleared, all activities are finished and the login screen is started;
 * failures dismiss the dialog and show a toast.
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

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.view2.PasswordView;
import com.elvera.gulucheng.auth.presenter.PasswordChangePresenter;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;

public class InputPwdActivity extends BaseActivity implements PasswordView{

    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;

    @Bind(R.id.et_input_pwd)
    ClearEditText etInputPwd;

    @Bind(R.id.et_input_repwd)
    ClearEditText etInputRepwd;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    //等待对话框
    private LoadingDialog loadingDialog;

    /**
     * Both are set only from the extras and passed unchanged to resetPassword; each is null if the
     * caller omitted its key.
     */
    private String mobile;
    private String verifyCode;

    private PasswordChangePresenter presenter;



    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        verifyCode=bundle.getString("verifyCode");
        mobile=bundle.getString("mobile");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white),30);
        presenter=new PasswordChangePresenter(this,this);
        loadingDialog=LoadingDialog.show(this);
        btnSubmit.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        // Only the first field is watched, so the submit button's state follows it alone; the
        // confirmation field can still be empty while submit is enabled.
        etInputPwd.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as on the number screen: length 0 disables submit and shows the empty
                // shape, while any text enables it, with a ripple from API 21 and a selector below
                // that.
                if (s.length()<=0){
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
                }else {
                    btnSubmit.setEnabled(true);
                    if (Build.VERSION.SDK_INT>=21){
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
                    }else {
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.button_selector_login));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getPassword() {
        // getPassword and getNewPassword read the same field, so both return the same trimmed
        // text; only getConfirmPassword reads the second field, and any comparison is left to the
        // caller of these getters.
        return etInputPwd.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return etInputRepwd.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return etInputPwd.getText().toString().trim();
    }

    @Override
    public void onPasswordChanged() {
        // The cached user and the stored session are cleared before navigating, so the login
        // screen starts with no signed-in user.
        MyApplication.userInfo = null;
        SessionManager.getInstance().clear();
        ToastUtil.showToast(getString(R.string.repwd_success));
        loadingDialog.dismiss();
        // The activities are finished first, and LoginActivity is started afterwards.
        AppManager.getInstance().finishAllActivities();
        startNewActivity(LoginActivity.class);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        ToastUtil.showToast(getString(R.string.nonetwork));
    }

    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        // Expects the message String in the second argument.
        ToastUtil.showToast((String)objects[1]);
    }

    @Override
    public void repeatLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is gone, after the activity's own teardown has run.
        presenter.onViewDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back is ignored while the dialog shows; otherwise the screen closes with its
            // animation rather than opening a fixed activity.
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

    /**
     * As a field initializer, the listener exists before initView attaches it to both buttons.
     */
    SafeClickListener clickListener=new SafeClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.btn_submit:
                    loadingDialog.show();
                    // mobile and verifyCode come from the extras, while the typed password is read
                    // by the presenter through the getters.
                    presenter.resetPassword(mobile,verifyCode);
                    break;
            }
        }
    };
}
