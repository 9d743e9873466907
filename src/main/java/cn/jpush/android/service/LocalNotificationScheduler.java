/*
 * Keeps local notifications in a process-wide store and delivers each one as an ordered broadcast.
 * addNotification writes a notification's JSON and broadcast time, then posts a
 * NotificationAlarmTask on the main-thread handler if the notification is due within 300000 ms.
 * runAsync queues a SyncTask, which first broadcasts due rows and then re-posts alarms for rows
 * the store returns in the next 300000 ms window. Every method here that touches the static store
 * or the shared scratch record holds the singleton's monitor, and NotificationAlarmTask takes the
 * same monitor.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.data.f;
import cn.jpush.android.data.h;
import cn.jpush.android.util.ac;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalNotificationScheduler {
    /**
     * Filled once by the static initializer through decode; each caller picks its own index.
     */
    private static final String[] STRINGS;
    private static LocalNotificationScheduler instance = null;
    /**
     * A single thread, so SyncTask runs queued by runAsync execute one at a time in submission
     * order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Created lazily from the context of whichever synchronized method first finds it null.
     */
    static f store = null;
    /**
     * One scratch record that store.a(cursor, record) refills for each row, so its values hold
     * only until the next refill and must be read under the same monitor.
     */
    static h record = new h();
    /**
     * Guards only instance creation in getInstance; the other methods synchronize on the instance
     * itself.
     */
    private static Object lock = new Object();
    private Handler handler = null;
    Context context = null;
    String packageName = "";

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // XORs each character with a repeating five-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the position i % 5. For example, index 7 gives 7 % 5 = 2 and key
            // 94. Applying the same XOR twice restores the original character.
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private LocalNotificationScheduler(Context context) {
        ac.b();
        // Alarms posted here run on the main thread, where NotificationAlarmTask may wait for this
        // scheduler's monitor.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageName = this.context.getPackageName();
    }

    /**
     * Only the context from the first call is kept; contexts passed to later calls are ignored.
     */
    public static LocalNotificationScheduler getInstance(Context context) {
        ac.b();
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalNotificationScheduler(context);
            }
        }
        return instance;
    }

    private synchronized void schedule(long notificationId, long delay) {
        ac.b();
        if (notificationId < 0) {
            ac.e();
            return;
        }

        if (null == this.handler) {
            return;
        }
        Runnable task = new NotificationAlarmTask(this, notificationId);
        // A broadcast time already past gives a delay of zero or less, and the task is posted at
        // once. For example, a time 5000 ms ago gives -5000.
        if (delay <= 0) {
            ac.b();
            this.handler.post(task);
        } else {
            new StringBuilder(STRINGS[11]).append(delay);
            ac.b();
            this.handler.postDelayed(task, delay);
        }
    }

    /**
     * The broadcast carries the package name as its category and requires a permission named by
     * the package name plus a suffix, so only receivers holding that permission get it.
     */
    final void sendNotificationBroadcast(Context context, String json, String packageName, String appKey) {
        ac.b();
        Intent broadcast = new Intent(STRINGS[5]);
        broadcast.putExtra(STRINGS[8], appKey);
        broadcast.putExtra(STRINGS[7], packageName);
        broadcast.putExtra(STRINGS[6], json);
        broadcast.putExtra(STRINGS[4], 1);
        broadcast.addCategory(packageName);
        context.sendOrderedBroadcast(broadcast, packageName + STRINGS[3]);
        ac.b();
    }

    /**
     * Sends a broadcast for each row the store returns for 1 and the current time, then writes
     * that row back with 0, 0, 0 after its id.
     */
    final synchronized void processDueNotifications(Context context) {
        Cursor cursor = null;
        try {
            ac.b();
            if (store == null) {
                store = new f(context);
            }
            store.a(true);
            long now = System.currentTimeMillis();
            cursor = store.a(1, now);
            if (cursor.moveToFirst()) {
                do {
                    store.a(cursor, record);
                    sendNotificationBroadcast(context, record.d(), this.packageName, "");
                    store.b(record.a(), 0, 0, 0, record.d(), record.f(), record.e());
                } while (cursor.moveToNext());
            }
            store.a();
        } catch (Exception e) {
            // The failure is logged, and the finally block still closes the cursor.
            ac.d(STRINGS[1], STRINGS[13] + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Looks up the notification by id and, if record.b() is positive, writes it back with 0, 1, 0
     * after the id and its other fields unchanged.
     */
    public final synchronized boolean consumeNotification(Context context, long notificationId) {
        ac.b(STRINGS[1], STRINGS[0]);
        if (store == null) {
            store = new f(context);
        }
        Cursor cursor = null;
        try {
            store.a(true);
            cursor = store.a(notificationId, 0);
            store.a(cursor, record);
            if (record.b() > 0) {
                new StringBuilder(STRINGS[2]).append(record.b());
                ac.b();
                store.b(notificationId, 0, 1, 0, record.d(), record.f(), record.e());
            }
            store.a();
        } catch (Exception e) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }


    public final synchronized boolean addNotification(Context context, JPushLocalNotification localNotification) {
        ac.b(STRINGS[1], STRINGS[9]);
        long now = System.currentTimeMillis();
        // For example, a broadcast time 120000 ms ahead gives a delay of 120000, which is under
        // the 300000 limit below, so an alarm is posted.
        long delay = localNotification.getBroadcastTime() - now;
        if (ServiceInterface.e(context)) {
            ac.b();
        }
        if (store == null) {
            store = new f(context);
        }
        Cursor cursor = null;
        try {
            store.a(true);
            long notificationId = localNotification.getNotificationId();
            cursor = store.a(notificationId, 0);
            store.a(cursor, record);
            // If the looked-up record's id differs from the new one, store.a is used; if they
            // match, store.b is used. Both receive 1, 0, 0, the JSON, the broadcast time and now.
            if (record.a() != localNotification.getNotificationId()) {
                store.a(localNotification.getNotificationId(), 1, 0, 0, localNotification.toJSON(), localNotification.getBroadcastTime(), now);
            } else {
                store.b(localNotification.getNotificationId(), 1, 0, 0, localNotification.toJSON(), localNotification.getBroadcastTime(), now);
            }
            store.a();
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A notification due 600000 ms ahead gets no alarm here. It is left for a later
        // rescheduleAll, which passes the same 300000 ms window to the store.
        if (delay < 300000) {
            schedule(localNotification.getNotificationId(), delay);
        }
        return true;
    }


    public final synchronized void reload(Context context) {
        ac.b(STRINGS[1], STRINGS[10]);
        if (store == null) {
            store = new f(context);
        }
        store.a(true);
        if (store.b()) {
            ac.b();
        }
        store.a();
    }

    /**
     * Posts an alarm for each row the store returns for now and 300000 ms.
     */
    public final synchronized void rescheduleAll(Context context) {
        ac.b();
        try {
            if (store == null) {
                store = new f(context);
            }
            Cursor cursor = null;
            try {
                store.a(false);
                long now = System.currentTimeMillis();
                cursor = store.a(now, 300000L);
                if (cursor.moveToFirst()) {
                    do {
                        store.a(cursor, record);
                        // The delay is record.f() minus now. For example, 60000 ms ahead posts
                        // with a 60000 delay, and a past value posts immediately.
                        schedule(record.a(), record.f() - now);
                    } while (cursor.moveToNext());
                }
                store.a();
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            new StringBuilder(STRINGS[12]).append(e);
            ac.b();
            e.printStackTrace();
        }
    }

    /**
     * Returns immediately; the work runs later on the single executor thread.
     */
    public final void runAsync(Context context) {
        ac.b();
        executor.execute(new SyncTask(this, context));
    }

}
