/*
 * Password change screen. Three inputs are read, trimmed, through the UpdateView getters, and
 * PasswordPresenter is created in initView. Back, confirm and the forgot-password row share
 * UpdatePwdClickListener. On success, onDownloadStart clears the in-memory user and the saved
 * password, closes the other screens through AppManager and opens LoginActivity. Codes arriving
 * through update close the loading dialog and toast the message. showLoading shows the no-network
 * message, and hideLoading opens a relogin dialog.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.elvera.gulucheng.view.contract.UpdateView;
import com.elvera.gulucheng.widgets.ClearEditText;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity implements UpdateView {
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.input_oldpwd)
    ClearEditText mInputOldpwd;
    @Bind(R.id.input_newpwd)
    ClearEditText mInputNewpwd;
    @Bind(R.id.input_repwd)
    ClearEditText mInputRepwd;
    @Bind(R.id.forgot_pwd)
    RelativeLayout mForgotPwd;

    PasswordPresenter presenter;
    LoadingDialog loadingDialog;
    private ReloginDialog progressDialog;

    /**
     * One listener instance serves back, confirm and the forgot-password row.
     */
    private DebouncedClickListener clickListener = new UpdatePwdClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new PasswordPresenter(this, this);
        mTitle.setText(getString(R.string.update_pwd));
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setImageResource(R.mipmap.white_right);
        mBack.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mForgotPwd.setOnClickListener(clickListener);
        // The row gets its listener but is then hidden, so it takes no clicks while GONE.
        mForgotPwd.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    /**
     * This screen reads no extras.
     */
    @Override
    public void handleExtras(Bundle bundle) {

    }

    @Override
    public String getVersion() {
        // Returns the old-password field, trimmed.
        return mInputOldpwd.getText().toString().trim();
    }

    @Override
    public String getDownloadUrl() {
        // Returns the repeat-password field, trimmed.
        return mInputRepwd.getText().toString().trim();
    }

    @Override
    public String getFileName() {
        // Returns the new-password field, trimmed.
        return mInputNewpwd.getText().toString().trim();
    }

    @Override
    public void onDownloadStart() {
        // The user and saved password are cleared before the screens close, so LoginActivity opens
        // with no stored password to reuse.
        MyApplication.user = null;
        AccountPrefs.getInstance().clearPassword();
        ToastUtil.showMessage(getString(R.string.repwd_success));
        loadingDialog.dismiss();
        // All activities are finished through AppManager first, and LoginActivity is then started
        // from this one.
        AppManager.getInstance().finishAllActivities();
        openActivity(LoginActivity.class);
    }
    @Override
    public void onDownloadFinish() {}

    @Override
    public void showLoading() {
        // Closes the loading dialog and shows the no-network message.
        loadingDialog.dismiss();
        ToastUtil.showMessage(getString(R.string.nonetwork));
    }

    @Override
    public void update(Object... params) {
        // params[0] must unbox as an Integer and params[1] must be a String. Codes 1 to 14 all
        // close the dialog and toast the message, so update(9, "msg") shows "msg". Any code
        // outside 1 to 14 is ignored and leaves the dialog up.
        switch ((int)params[0]) {
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 3:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 4:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 5:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 6:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 7:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 8:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 9:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 10:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 11:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 12:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 13:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
            case 14:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String) params[1]);
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Each call builds a new ReloginDialog and stores it so that onKeyDown can test whether it
        // is showing.
        progressDialog = ReloginDialog.createReloginDialog(this);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter calls are cancelled before the view is detached.
        presenter.cancelPendingCalls();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean next = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // progressDialog is null until hideLoading runs. While the loading or relogin dialog
            // shows, back returns true and nothing closes. Otherwise the screen finishes and false
            // is returned. Other keys go to super.
            if(!loadingDialog.isShowing() && (progressDialog==null||!progressDialog.isShowing())) {
                finishWithExitAnimation();
                next = false;
            }
        } else next = super.onKeyDown(keyCode, event);
        return next;
    }
}
