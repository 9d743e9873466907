/*
 * Enables the finish button only while the watched text is non-empty and swaps its background to
 * match: a no-content shape when empty, and a style chosen by platform level otherwise.
 */
package com.elvera.gulucheng.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvera.gulucheng.R;

class FinishButtonTextWatcher implements TextWatcher {

    final PerfectUserInfoActivity activity;

    FinishButtonTextWatcher(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * setBackground(Drawable) was added in API 16, hence the target annotation on this method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is checked on every change, so clearing the field (length 0) disables the
        // button at once; text made only of spaces still counts as content here.
        if (s.length() <= 0) {
            activity.mBtnFinishReg.setEnabled(false);
            activity.mBtnFinishReg.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_btn_nocontent));
        } else {
            activity.mBtnFinishReg.setEnabled(true);
            // Lollipop (API 21) and later get the ripple drawable; earlier levels fall back to the
            // selector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.mBtnFinishReg.setBackground(activity.getResources()
                        .getDrawable(R.drawable.button_ripple_ff9600_fillet));
            } else {
                activity.mBtnFinishReg.setBackground(activity.getResources().getDrawable(R.drawable.button_selector_login));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
