/*
 * Click handler for the verification code step. Submit sends the entered code through the
 * presenter, the hint link requests a new code and starts the resend countdown, and back leaves
 * with the exit animation.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class InputVerifyCodeClickListener extends DebouncedClickListener {
    final InputVerifyCodeActivity activity;

    InputVerifyCodeClickListener(InputVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit_verifyCode:
                activity.loadingDialog.show();
                activity.presenter.submitVerifyCode();
                break;
            case R.id.tv_input_verifycode_hint:
                // Shows both hint parts and starts the countdown, whose updater keeps this link
                // disabled until the count reaches 0.
                activity.loadingDialog.show();
                activity.presenter.requestVerifyCode();
                activity.hintPart1.setVisibility(View.VISIBLE);
                activity.hintPart2.setVisibility(View.VISIBLE);
                activity.startCountdown();
                break;
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
        }
    }
}
