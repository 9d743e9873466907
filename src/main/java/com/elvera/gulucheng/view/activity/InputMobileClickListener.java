/*
 * Click handler for the phone-number screen. Get-code shows the loading dialog before asking the
 * presenter for a verification code, the old-account link switches to LoginActivity, and back
 * leaves with the exit animation.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class InputMobileClickListener extends DebouncedClickListener {
    final InputMobileActivity activity;

    InputMobileClickListener(InputMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verifyCode:
                activity.loadingDialog.show();
                activity.presenter.requestVerifyCode();
                break;
            case R.id.tv_old_account_login:
                // LoginActivity starts with the open animation, and then this screen finishes so
                // it does not stay behind it.
                activity.openActivity(LoginActivity.class);
                activity.finish();
                break;
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
        }
    }
}
