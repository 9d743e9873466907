/*
 * Keeps the submit button in step with the code field. While the field is empty the button is
 * disabled with the no-content background; once it holds any character the button is enabled with
 * a clickable background.
 */
package com.elvera.gulucheng.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvera.gulucheng.R;

class InputVerifyCodeTextWatcher implements TextWatcher {
    final InputVerifyCodeActivity activity;

    InputVerifyCodeTextWatcher(InputVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * setBackground needs API 16, which this annotation declares for the method.
     */
    @TargetApi(16)
    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (s.length() <= 0) {
            activity.btnSubmitVerifyCode.setEnabled(false);
            activity.btnSubmitVerifyCode.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
        } else {
            activity.btnSubmitVerifyCode.setEnabled(true);
            // Ripple drawables exist from API 21, so older versions get the selector drawable
            // instead.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.btnSubmitVerifyCode.setBackground(activity.getResources().getDrawable(R.drawable.button_ripple_ff9600_fillet));
            } else {
                activity.btnSubmitVerifyCode.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_login));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
