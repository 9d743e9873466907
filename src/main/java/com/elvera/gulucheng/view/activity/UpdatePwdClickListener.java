/*
 * Handles the password screen's taps. Back leaves, forgot password opens InputMobileActivity with
 * isReg 0, and confirm shows the loading dialog and calls updatePassword with the logged-in user's
 * id and login token.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class UpdatePwdClickListener extends DebouncedClickListener {
	final UpdatePwdActivity activity;

	UpdatePwdClickListener(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login_back:
				activity.finishWithExitAnimation();
				break;
			case R.id.forgot_pwd:
				Bundle bundle = new Bundle();
				bundle.putInt("isReg", 0);
				activity.openActivityWithBundle(InputMobileActivity.class, bundle);
				break;
			case R.id.confirm:
				activity.loadingDialog.show();
				activity.presenter.updatePassword(MyApplication.user.getId(), MyApplication.user.getLoginToken());
				break;
		}
	}
}
