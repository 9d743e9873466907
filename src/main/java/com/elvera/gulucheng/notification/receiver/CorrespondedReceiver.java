/*
 * Turns the app-internal broadcast sent by JPushReceiver into a system notification whose tap
 * target depends on the push's type. onReceive stores a NotificationManager and a new
 * Notification.Builder in fields, parses the extras JSON for type and eid, and passes them to
 * showNotification. showNotification reads those fields, so onReceive has to run first. The target
 * also depends on whether MainActivity exists; if not, SplashActivity opens with an extra naming
 * the destination. The receiver registers itself with EventBus when it is not already registered.
 */
package com.elvera.gulucheng.notification.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.SplashActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.notification.activity.NotificationActivity;
import com.elvera.gulucheng.user_zone.activity.PersonalCenterActivity;
import com.elvera.gulucheng.wallet.activity.BillActivity;
import com.elvera.gulucheng.wallet.activity.RewardDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CorrespondedReceiver extends BroadcastReceiver {
    NotificationManager notificationManager;
    boolean active = true;
    Notification.Builder notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EventBus.getDefault().isRegistered(CorrespondedReceiver.this)) {
            EventBus.getDefault().register(CorrespondedReceiver.this);
        }
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A new builder per broadcast keeps settings from an earlier push from carrying over.
        notificationBuilder = new Notification.Builder(context);
        if ("com.elvera.gulucheng.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String message = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            Logger.d("cw", "message:======" + message + ";;;;extras:=======" + extras);

            // A push without extras produces no notification. JPushReceiver leaves extras out when
            // they are not a non-empty JSON object.
            if (!TextUtils.isEmpty(extras)) {
                String type = null;
                int eid = 0;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(extras);
                    // type is assigned before eid is read, so a payload with "type" but no "eid"
                    // keeps its type, and the exception leaves eid at 0. Without "type", type
                    // stays null and routing falls to the last branch.
                    if (jsonObject.has("type")) {
                        type = jsonObject.getString("type");
                        eid = jsonObject.getInt("eid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showNotification(message, type, null, eid, context);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showNotification(String content, String type, String id,
                                 int eid, Context context) {
        Intent i;
        // Types 1 and 3 record haveNew = 1. When MainActivity exists, they also post a
        // "notification" event at once, before any tap.
        if ("1".equals(type) || "3".equals(type)) {  //去通知页面
            PrefUtils.putInt(context, "haveNew", 1);
            if (!AppManager.getInstance().isActivityExist(MainActivity.class)) {
                i = new Intent(context, SplashActivity.class);
                i.putExtra("runbynotifi", true);
            } else {
                i = new Intent(context, NotificationActivity.class);
                EventBus.getDefault().post(new EventMessage("notification", null));
            }
        } else if ("4".equals(type)) {
            if (!AppManager.getInstance().isActivityExist(MainActivity.class)) {
                i = new Intent(context, SplashActivity.class);
                i.putExtra("runbybalance", true);
            } else {
                i = new Intent(context, RewardDetailActivity.class);
            }
        } else if ("10".equals(type)) {  //去活动页面
            if (!AppManager.getInstance().isActivityExist(MainActivity.class)) {
                i = new Intent(context, SplashActivity.class);
                i.putExtra("runbyCardDetail", true);
                // eid is attached on both paths, to the splash intent and to the EventInfoActivity
                // intent.
                i.putExtra("eventId", eid);
            } else {
                i = new Intent(context, EventInfoActivity.class);
                i.putExtra("eventId", eid);
            }
        } else if ("7".equals(type)) {  //账单
            if (!AppManager.getInstance().isActivityExist(MainActivity.class)) {
                i = new Intent(context, SplashActivity.class);
                i.putExtra("runbybill", true);
            } else {
                i = new Intent(context, BillActivity.class);
            }
        } else if ("6".equals(type)) {
            i = new Intent(context, BillActivity.class);
        } else {
            if (!AppManager.getInstance().isActivityExist(MainActivity.class)) {
                i = new Intent(context, SplashActivity.class);
            } else {
                i = new Intent(context, PersonalCenterActivity.class);

            }
        }
        // SINGLE_TOP reuses the target activity when it is already on top of its task instead of
        // stacking another copy.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT replaces an earlier pending intent for the same type and target.
        // Extras do not count toward that match, so a new eventId still takes effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, String.valueOf(type).hashCode(), i,
                PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.mipmap.notification_logo);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.desk_logo));
        notificationBuilder.setAutoCancel(true);
        // The LED blinks in the app color, 1000 ms on and 1000 ms off.
        notificationBuilder.setLights(context.getResources().getColor(R.color.app_main_color), 1000, 1000);
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(content);
        //设置 通知显示状态
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setColor(context.getResources().getColor(R.color.app_main_color));
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
            notificationBuilder.setFullScreenIntent(null, true);
        }
        //设置通知
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // notificationSound 0, which is also the value when it is unset, selects the sound bundled
        // in the app's resources. Any other value uses the system's default notification ringtone.
        if (PrefUtils.getInt(context, "notificationSound", 0) == 0) {
            notificationBuilder.setSound(Uri
                    .parse("android.resource://" + context.getPackageName()
                            + "/2131165185"));
        } else {
            notificationBuilder
                    .setSound(RingtoneManager
                            .getActualDefaultRingtoneUri(context,
                                    RingtoneManager.TYPE_NOTIFICATION));
        }
        // Clearing the defaults after the sound is chosen keeps the system default sound from
        // overriding the explicit one.
        notificationBuilder.setDefaults(0);

        // Vibration pattern: no delay, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
        long[] simpleVibrate = {0, 100, 200, 300};
        notificationBuilder.setVibrate(simpleVibrate);
        // An isReceiverPush of false (default true) only skips posting; the preference write and
        // EventBus post above still happen. The id is the numeric type (0 if not numeric), so a
        // newer push of the same type replaces the older one.
        if (PrefUtils.getBoolean(context, "isReceiverPush", true)) {
            notificationManager.notify(notificationId(type),
                    notificationBuilder.build());
        }
    }

    /**
     * Examples: "10" gives 10, while null or a non-numeric type gives 0, so all such pushes share
     * id 0.
     */
    private static int notificationId(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelNotification(EventMessage em) {
        if (notificationManager != null && "cancelNotifi".equals(em.tag)) {
        }
    }

}
