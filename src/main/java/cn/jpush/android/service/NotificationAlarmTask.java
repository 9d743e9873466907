/*
 * Runs when a posted alarm fires and rereads the notification by id under the scheduler's monitor.
 * Depending on record.c() and record.b(), it either rewrites the row or broadcasts it and resets
 * the row.
 */
package cn.jpush.android.service;

import android.database.Cursor;

import cn.jpush.android.data.f;
import cn.jpush.android.util.ac;

final class NotificationAlarmTask implements Runnable {

    final long id;
    final LocalNotificationScheduler outer;

    NotificationAlarmTask(LocalNotificationScheduler scheduler, long notificationId) {
        outer = scheduler;
        id = notificationId;
    }

    @Override
    public final void run() {
        // The scheduler's synchronized methods share the same store and record.
        synchronized (outer) {
            // The store may still be null if no scheduler method has run yet, so it is built from
            // the scheduler's context.
            if (LocalNotificationScheduler.store == null && outer.context != null) {
                LocalNotificationScheduler.store = new f(outer.context);
            }
            Cursor cursor = null;
            try {
                LocalNotificationScheduler.store.a(true);
                cursor = LocalNotificationScheduler.store.a(id, 0);
                LocalNotificationScheduler.store.a(cursor, LocalNotificationScheduler.record);
                // This branch is checked first, so a row whose record.c() is 1 is rewritten with
                // 0, 1, 0 and never broadcast, whatever record.b() holds.
                if (1 == LocalNotificationScheduler.record.c()) {
                    ac.b();
                    LocalNotificationScheduler.store.b(LocalNotificationScheduler.record.a(), 0, 1, 0, LocalNotificationScheduler.record.d(), LocalNotificationScheduler.record.f(), LocalNotificationScheduler.record.e());
                } else if (LocalNotificationScheduler.record.b() > 1) {
                    ac.b();
                    LocalNotificationScheduler.store.b(LocalNotificationScheduler.record.a(), LocalNotificationScheduler.record.b() - 1, 0, 0, LocalNotificationScheduler.record.d(), LocalNotificationScheduler.record.f(), LocalNotificationScheduler.record.e());
                } else if (LocalNotificationScheduler.record.b() == 1) {
                    ac.b();
                    // Even when the count is 1, nothing is sent while record.f() is later than the
                    // current clock.
                    if (LocalNotificationScheduler.record.f() > System.currentTimeMillis()) {
                        ac.b();
                    } else {
                        outer.sendNotificationBroadcast(outer.context, LocalNotificationScheduler.record.d(), outer.packageName, "");
                        LocalNotificationScheduler.store.b(LocalNotificationScheduler.record.a(), 0, 0, 0, LocalNotificationScheduler.record.d(), LocalNotificationScheduler.record.f(), LocalNotificationScheduler.record.e());
                    }
                } else {
                    ac.b();
                }
                LocalNotificationScheduler.store.a();
            } catch (Exception exception) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
