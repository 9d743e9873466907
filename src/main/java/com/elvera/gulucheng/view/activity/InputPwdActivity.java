/*
 * Lets the user type a password twice, using the isReg flag, code and mobile number that
 * InputVerifyCodeActivity puts in its bundle. initView reads regType, so handleExtras must have
 * stored the extras first; initView then builds two presenters that both report back through
 * UpdateView. The UpdateView getters hand out the trimmed fields, and the callbacks close the
 * loading dialog and toast, log out to LoginActivity, or swap in PerfectUserInfoActivity.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.PasswordPresenter;
import com.elvera.gulucheng.presenter.RegisterPresenter;
import com.elvera.gulucheng.view.contract.UpdateView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;

public class InputPwdActivity extends BaseActivity implements UpdateView {

    @Bind(R.id.et_input_reg_pwd)
    ClearEditText etInputRegPwd;
    @Bind(R.id.et_input_reg_repwd)
    ClearEditText etInputRegRepwd;
    @Bind(R.id.btn_finish_reg)
    Button btnFinishReg;
    @Bind(R.id.btn_login_back)
    ImageButton btnLoginBack;

    String verifyCode;
    String mobile;
    int regType;
    PasswordPresenter presenter;
    RegisterPresenter resetPresenter;
    LoadingDialog loadingDialog;
    /**
     * One listener instance, built at field initialisation with this activity, serves both the
     * finish and the back button.
     */
    DebouncedClickListener clickListener = new InputPwdClickListener(this);

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.set_pwd_hint1)
    TextView setPwdHint1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when isReg is absent, which initView treats as the
        // set-new-password case.
        regType = extras.getInt("isReg");
        verifyCode = extras.getString("verifyCode");
        mobile = extras.getString("mobile");
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);

        presenter = new PasswordPresenter(this, this);
        resetPresenter = new RegisterPresenter(this, this);
        loadingDialog = LoadingDialog.createLoadingDialog(this);

        tvTitle.setText(getString(R.string.pwd));
        // Only regType 0 replaces the hint and button texts; any other value keeps the texts from
        // the layout.
        if(regType == 0){
            setPwdHint1.setText(getString(R.string.set_new_pwd));
            btnFinishReg.setText(getString(R.string.submit_newpwd));
        }

        btnFinishReg.setOnClickListener(clickListener);
        btnLoginBack.setOnClickListener(clickListener);

        // Only the first password field gets a watcher; edits to the repeat field trigger nothing
        // here.
        etInputRegPwd.addTextWatcher(new InputPwdTextWatcher(this));
    }

    /**
     * getVersion and getFileName both return the trimmed first password and getDownloadUrl the
     * trimmed repeat, so input of spaces only comes back as an empty string.
     */
    @Override
    public String getVersion() {
        return etInputRegPwd.getText().toString().trim();
    }

    @Override
    public String getDownloadUrl() {
        return etInputRegRepwd.getText().toString().trim();
    }

    @Override
    public String getFileName() {
        return etInputRegPwd.getText().toString().trim();
    }

    /**
     * Clears the in-memory user and the saved password first, then dismisses the dialog while this
     * window still exists, and only afterwards finishes every activity AppManager tracks and opens
     * LoginActivity.
     */
    @Override
    public void onDownloadStart() {
        MyApplication.user = null;
        AccountPrefs.getInstance().clearPassword();

        ToastUtil.showMessage(getString(R.string.repwd_success));
        loadingDialog.dismiss();
        AppManager.getInstance().finishAllActivities();
        openActivity(LoginActivity.class);
    }

    @Override
    public void onDownloadFinish() {
        replaceActivity(PerfectUserInfoActivity.class);
    }

    /**
     * Does not show anything loading: it closes the dialog and shows the no-network message.
     */
    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    /**
     * obj[0] must be an Integer and obj[1] a String; codes 1 to 14 all close the dialog and toast
     * obj[1], so update(7, msg) shows msg, while any other code leaves the dialog as it is and
     * shows nothing.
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
            case 6:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 7:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 8:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 9:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 10:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 11:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 12:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 13:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
            case 14:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)obj[1]);
                break;
        }
    }

    /**
     * Left empty; onDownloadStart, showLoading and update close the dialog themselves.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Cancels presenter's outstanding calls and detaches it after the base teardown, so it
        // stops calling back into this screen.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }

    // Back is swallowed while the loading dialog is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog.isShowing()) {
                return true;
            } else {
                // With no dialog showing, Back finishes with the exit animation and then returns
                // false rather than passing the key to the superclass.
                finishWithExitAnimation();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
