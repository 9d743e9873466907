/*
 * Turns the in-app broadcast sent by JPushReceiver into a system notification. onReceive reads the
 * message and the optional JSON extras and pulls out a type field. showNotification then picks the
 * tap target from that type and from whether MainActivity is still alive, records a haveNew flag
 * and posts the notification. Broadcasts without extras produce no notification.
 */
package com.elvera.gulucheng.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.view.activity.MainActivity;
import com.elvera.gulucheng.view.activity.NotificationActivity;
import com.elvera.gulucheng.view.activity.PersonalCenterActivity;
import com.elvera.gulucheng.view.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的消息接收器
 */
public class CorrespondedReceiver extends BroadcastReceiver {
    /**
     * Both fields are replaced on every onReceive and then used by showNotification, so
     * showNotification relies on onReceive having run first on the same instance.
     */
    NotificationManager notificationManager;
    Notification.Builder builder;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context);
        if ("com.elvera.gulucheng.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            // An empty or absent extras string stops here, and no notification is shown even when
            // a message exists. Malformed JSON or a missing type key leaves type null, which
            // showNotification treats like any type other than "1".
            if (!TextUtils.isEmpty(extras)) {
                String type = null;
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                    if (extrasJson.has("type")) {
                        type = extrasJson.getString("type");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showNotification(message, type, context);
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showNotification(String message, String type, Context context) {
        //通知
        Intent intent = null;
        // Type "1" sets haveNew to 1; when MainActivity is running, it opens NotificationActivity
        // and posts a "notification" EventMessage. Any other type, null included, sets haveNew to
        // 2 and opens PersonalCenterActivity. In both cases, if AppManager holds no MainActivity,
        // the tap starts SplashActivity with runbynotifi set instead.
        if ("1".equals(type)) {
            PrefsUtil.setInt(context, "haveNew", 1);
            if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
                intent = new Intent(context, SplashActivity.class);
                intent.putExtra("runbynotifi", true);
            } else {
                intent = new Intent(context, NotificationActivity.class);
                EventBus.getDefault().post(new EventMessage("notification", null));
            }


        } else {
            PrefsUtil.setInt(context, "haveNew", 2);
            if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
                intent = new Intent(context, SplashActivity.class);
                intent.putExtra("runbynotifi", true);
            } else {
                intent = new Intent(context, PersonalCenterActivity.class);
            }

        }

        //若目标Activity已位于栈顶则直接复用
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes intents with the same target share one
        // PendingIntent whose extras are overwritten by the newest notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        //设置通知的事件消息
        builder.setSmallIcon(R.mipmap.notification_logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.desk_logo));
        builder.setAutoCancel(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        // Visibility and the full-screen intent are only set from API 21. The full-screen
        // PendingIntent is built from the same intent, request code and flags as the content one,
        // so it resolves to the same PendingIntent.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setFullScreenIntent(fullScreenPendingIntent, true);
        }
        builder.setDefaults(Notification.DEFAULT_SOUND);
        //设置通知的声音
        builder.setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
        //开启震动，延迟0ms，震动100ms，延迟200ms，震动300ms;
        builder.setDefaults(0);
        long[] longs = {0, 100, 200, 300};
        // The id passed to notify below is always 0, so each new message replaces the notification
        // already in the status bar instead of adding another.
        builder.setVibrate(longs);

        //最后发送通知， 一旦调用此方法，通知就会立刻显示到通知栏上
        //参数说明：
        //1.通知ID：通知的唯一标识，之后如果要对该通知的属性更改，直接调用相同id的notify方法即可
        //2.Notification对象，有了这个对象才能在通知栏上显示
        notificationManager.notify(0, builder.build());
    }

}
