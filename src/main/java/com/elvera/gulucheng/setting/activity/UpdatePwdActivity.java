/*
 * Changes the signed-in user's password. The confirm button shows the loading dialog and calls
 * presenter.changeOldPassword with the id and login token from MyApplication.userInfo. The old,
 * new and repeated passwords are exposed trimmed through the PasswordView getters. On success the
 * user info and session are cleared, every activity is finished and LoginActivity is started. On
 * no network or an error the dialog is dismissed and a toast shown, and repeatLogin replaces it
 * with a relogin dialog. The back key is ignored while either dialog is showing.
 */
package com.elvera.gulucheng.setting.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.auth.activity.RegisterActivity;
import com.elvera.gulucheng.auth.presenter.PasswordChangePresenter;
import com.elvera.gulucheng.auth.view2.PasswordView;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.ClearEditText;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;

public class UpdatePwdActivity extends BaseActivity implements PasswordView {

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
	private LoadingDialog loadingDialog;
	private PasswordChangePresenter presenter;
	private ReloginDialog reloginDialog;
	
	@Override
	public void initView() {
		StatusBarUtil.setColor(this,
				getResources().getColor(R.color.app_main_color), 30);
		loadingDialog = LoadingDialog.show(this);
		presenter = new PasswordChangePresenter(this, this);
		mTitle.setText(getString(R.string.update_pwd));
		mConfirm.setVisibility(View.VISIBLE);
		mConfirm.setImageResource(R.mipmap.white_right);
		mBack.setOnClickListener(clickListener);
		mConfirm.setOnClickListener(clickListener);
		mForgotPwd.setOnClickListener(clickListener);
		// The row gets its listener and is then hidden, so its click branch only runs if the row
		// is made visible.
		mForgotPwd.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_updatepwd;
	}

	@Override
	public void getExtrasData(Bundle bundle) {
	}

	private SafeClickListener clickListener = new SafeClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login_back:
				UpdatePwdActivity.this.closeWithAnim();
				break;
			case R.id.forgot_pwd:
				Bundle bundle = new Bundle();
				bundle.putInt("isReg", 0);
				UpdatePwdActivity.this.startNewActivity(RegisterActivity.class,
						bundle);
				break;
			case R.id.confirm:
				loadingDialog.show();
				// Reads the id and token from MyApplication.userInfo, which must be non-null when
				// confirm is tapped.
				presenter.changeOldPassword(MyApplication.userInfo.getId(), MyApplication.userInfo.getLoginToken());
				break;
			default:
				break;
			}
		}
	};

	@Override
	public String getPassword() {
		// Trimmed, so surrounding spaces never reach the presenter; for example " abc " becomes
		// "abc".
		return mInputOldpwd.getText().toString().trim();
	}

	@Override
	public String getConfirmPassword() {
		return mInputRepwd.getText().toString().trim();
	}

	@Override
	public void onLoginSuccess() {
	}

	@Override
	public void onPasswordChanged() {
		// The user info and stored session are cleared before every activity is finished, so the
		// login screen opens without a signed-in user.
		MyApplication.userInfo = null;
		SessionManager.getInstance().clear();
		ToastUtil.show(getString(R.string.repwd_success));
		loadingDialog.dismiss();
		AppManager.getInstance().finishAllActivities();
		UpdatePwdActivity.this.startNewActivity(LoginActivity.class);
	}

	@Override
	public void showNoNetWork() {
		loadingDialog.dismiss();
		ToastUtil.show(getString(R.string.nonetwork));
	}

	@Override
	public void handleError(Object... obj) {
		loadingDialog.dismiss();
		// Only obj[1] is read, as the message string, and the dialog is dismissed for every error.
		ToastUtil.show((String) obj[1]);
	}

	@Override
	public void repeatLogin() {
		loadingDialog.dismiss();
		// reloginDialog stays null until this call, which is why onKeyDown checks it for null.
		reloginDialog = ReloginDialog.show(this);
		reloginDialog.show();
	}

	@Override
	public String getNewPassword() {
		return mInputNewpwd.getText().toString().trim();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is notified of the destroy and then this view is detached from it.
		presenter.onViewDestroy();
		presenter.removeView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// the back key is swallowed while a dialog is open
			if (loadingDialog.isShowing() || reloginDialog != null && reloginDialog.isShowing()) {
				return true;
			}
			UpdatePwdActivity.this.closeWithAnim();
			// The animated close is started here, and false reports the key as not handled.
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}
}
