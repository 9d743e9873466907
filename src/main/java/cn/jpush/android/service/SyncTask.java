/*
 * Runs on the scheduler's executor thread. It first broadcasts due notifications, then re-posts
 * alarms for those due in the coming window.
 */
package cn.jpush.android.service;

import android.content.Context;

final class SyncTask implements Runnable {

    final LocalNotificationScheduler outer;
    final Context context;

    SyncTask(LocalNotificationScheduler scheduler, Context context) {
        outer = scheduler;
        this.context = context;
    }

    @Override
    public final void run() {
        this.outer.processDueNotifications(this.context);
        this.outer.rescheduleAll(this.context);
    }
}
