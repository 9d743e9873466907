/*
 * Main-thread handler for MainActivity. Message what 1 shows the update dialog and saves
 * "newVersion" as true in preferences; other codes fall through to the default Handler processing.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Handler;
import android.os.Message;

import com.elvera.gulucheng.common.util.PrefsUtil;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showUpdateDialog();
                // The flag is written only after the dialog has been shown, so it records that an
                // update prompt was raised.
                PrefsUtil.setBoolean(activity, "newVersion", true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
