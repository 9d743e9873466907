/*
 * Sets the login button's enabled state and background from the text of the field being watched.
 * When that text is empty, the button is disabled and uses the no-content shape. Otherwise it is
 * enabled, with a ripple drawable on API 21 and above and a selector below that.
 */
package com.elvera.gulucheng.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.elvera.gulucheng.R;

class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 输入用户名和密码时恢复登录按钮默认状态
     */
    @TargetApi(16)
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the watched field's own length decides the state; for example, deleting its last
        // character disables the button.
        if (charSequence.length() <= 0) {
            activity.btnLogin.setEnabled(false);
            // setBackground is only available from API 16, which the @TargetApi(16) on this method
            // declares.
            activity.btnLogin.setBackground(activity.getResources().getDrawable(
                    R.drawable.shape_login_btn_nocontent));
        } else {
            activity.btnLogin.setEnabled(true);
            // Ripple drawables exist only from API 21, so older devices get a state selector
            // instead.
            if (Build.VERSION.SDK_INT >= 21) {
                activity.btnLogin.setBackground(activity.getResources().getDrawable(
                        R.drawable.button_ripple_ff9600_fillet));
            } else {
                activity.btnLogin.setBackground(activity.getResources().
                        getDrawable(R.drawable.button_selector_login));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
