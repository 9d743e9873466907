/*
 * Handles debounced clicks on the entry screen. Sign-in opens InputMobileActivity with isReg 1,
 * the same flag LoginActivity and MainActivity send for registration, and login opens
 * LoginActivity directly.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class LoginOrSigninClickListener extends DebouncedClickListener {
    final LoginOrSigninActivity activity;

    LoginOrSigninClickListener(LoginOrSigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.signin:
                Bundle bundle = new Bundle();
                bundle.putInt("isReg", 1);
                // Registration needs the bundle for isReg, while login opens LoginActivity with no
                // extras.
                activity.openActivityWithBundle(InputMobileActivity.class, bundle);
                break;

            case R.id.login:
                activity.openActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }
}
