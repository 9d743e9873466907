/*
 * Screen where the user types a phone number to request a verification code, in either
 * registration or password-recovery mode chosen by the "isReg" extra. handleExtras stores the
 * mode. initView uses it to set the title and visible rows, then hands it to PhoneLoginPresenter
 * along with this activity as the view. The presenter answers through the LoadableView callbacks:
 * refreshData moves on to InputVerifyCodeActivity with the number and mode, showLoading reports a
 * network failure, and update shows a coded message. onLoadMore is what starts sendCode.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.PhoneLoginPresenter;
import com.elvera.gulucheng.view.contract.LoadableView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;

/**
 * 注册/找回密码：输入手机号页面
 */

public class InputMobileActivity extends BaseActivity implements LoadableView {
    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.input_mobile_hint1)
    TextView inputMobileHint1;
    @Bind(R.id.tv_reg_city)
    TextView tvRegCity;
    @Bind(R.id.et_reg_input_mobile)
    ClearEditText etRegInputMobile;
    @Bind(R.id.btn_get_verifyCode)
    Button btnGetVerifyCode;
    @Bind(R.id.tv_old_account_login)
    TextView tvOldAccountLogin;
    @Bind(R.id.ll_reg)
    LinearLayout llReg;
    PhoneLoginPresenter presenter;
    DebouncedClickListener clickListener = new InputMobileClickListener(this);
    LoadingDialog loadingDialog;
    /**
     * Value 0 selects password recovery; any other value selects registration. If handleExtras
     * never ran, it stays 0 and the screen shows recovery mode.
     */
    private int isReg;


    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);

        loadingDialog = LoadingDialog.createLoadingDialog(this);

        // Recovery mode hides the registration row and the old-account login link and asks for an
        // already registered number.
        if (isReg == 0) {
            tvTitle.setText(getString(R.string.find_pwd));
            llReg.setVisibility(View.GONE);
            tvOldAccountLogin.setVisibility(View.GONE);
            inputMobileHint1.setText(getString(R.string.input_exist_mobile));
        } else {
            tvTitle.setText(getString(R.string.reg));
        }

        // The presenter is created only after isReg is known, because it receives the mode at
        // construction.
        presenter = new PhoneLoginPresenter(this, this, isReg);

        tvRegCity.setText(getString(R.string.choose_city));

        btnGetVerifyCode.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);
        tvOldAccountLogin.setOnClickListener(clickListener);

        etRegInputMobile.setTextWatcher(new InputMobileTextWatcher(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }


    @Override
    public void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so an absent extra means recovery mode.
        isReg = extras.getInt("isReg");
    }


    @Override
    public String getCategory() {
        // Surrounding spaces are dropped, so " 13800000000 " becomes "13800000000". refreshData
        // passes this same value on to the next screen.
        return etRegInputMobile.getText().toString().trim();
    }

    @Override
    public void refreshData() {
        ToastUtil.showMessage("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u7a0d\u7b49");
        loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        // The next screen receives the number and the same mode flag, so it continues the same
        // registration or recovery flow.
        bundle.putCharSequence("mobile", getCategory());
        bundle.putInt("isReg", isReg);
        openActivityWithBundle(InputVerifyCodeActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        presenter.sendCode();
    }

    /**
     * Despite its name, this closes the loading dialog and shows the no-network message.
     */
    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... data) {
        // data[0] must be an Integer status code, and for codes 1 to 4, data[1] must be a String.
        // Each of those codes closes the dialog and toasts data[1]. Any other code does nothing
        // and leaves the dialog as it is.
        switch ((int) data[0]) {

            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;
            case 3:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;
            case 4:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) data[1]);
                break;

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so this relies on initView having run before the
        // activity is destroyed.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the loading dialog is showing, the back key is consumed and the screen stays
            // open until the request answers.
            if (loadingDialog.isShowing()) {
                return true;
            } else {
                finishWithExitAnimation();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
