/*
 * Handles debounced clicks on the login screen. Login shows the progress dialog and starts the
 * presenter's login with the app-wide location and device. The forgot-password and new-account
 * links both open InputMobileActivity, differing only in their isReg flag. Back finishes the
 * screen with the exit animation.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The dialog is shown before login starts, so it is already visible while the
                // presenter runs.
                activity.progressDialog.show();
                activity.loginPresenter.login(
                        MyApplication.location, MyApplication.device);
                break;
            // 忘记密码
            case R.id.tv_forget_pwd:
                Bundle bundle1 = new Bundle();
                // isReg 0 here versus 1 for new-account registration is the only difference
                // between the two bundles sent to InputMobileActivity.
                bundle1.putInt("isReg", 0);
                activity.openActivityWithBundle(InputMobileActivity.class,
                        bundle1);
                break;
            case R.id.tv_new_account_reg:
                // 注册
                Bundle bundle = new Bundle();
                bundle.putInt("isReg", 1);
                activity.openActivityWithBundle(InputMobileActivity.class,
                        bundle);
                break;
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
            default:
                break;
        }
    }
}
