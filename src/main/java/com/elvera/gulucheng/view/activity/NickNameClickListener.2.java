/*
 * Routes debounced clicks on the nickname screen. The back button closes it with the exit
 * animation, and confirm shows the loading dialog before asking the presenter to update user info.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class NickNameClickListener extends DebouncedClickListener {

    final SettingNickNameActivity activity;

    NickNameClickListener(SettingNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;

            case R.id.confirm:
                // The dialog is shown before the update call; this listener never dismisses it.
                activity.loadingDialog.show();
                activity.presenter.updateUserInfo();
                break;

            default:
                break;

        }
    }
}
