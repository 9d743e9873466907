package com.elvera.gulucheng.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvera.gulucheng.common.utils.Logger;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS; logs why the system closed its dialogs, e.g.
 * "homekey" for the home key or "recentapps" for the task list.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Logger.i("HomeWatcher", "reason: " + intent.getStringExtra("reason"));
        }
    }
}
