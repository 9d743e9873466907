/*
 * Click handler for the password step. Finish shows the loading dialog and then, depending on
 * regType, either registers or resets the password with the mobile and verification code held by
 * the activity. Back leaves with the exit animation.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class InputPwdClickListener extends DebouncedClickListener {
    final InputPwdActivity activity;

    InputPwdClickListener(InputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_reg:
                activity.loadingDialog.show();
                // regType 0 takes the registration path; any other value resets the password,
                // which also sends MyApplication.location and device.
                if (activity.regType == 0) {
                    activity.presenter.register(activity.mobile, activity.verifyCode);
                } else {
                    activity.resetPresenter.resetPassword(activity.mobile, activity.verifyCode, MyApplication.location, MyApplication.device);
                }
                break;
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
        }
    }
}
