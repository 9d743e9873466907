/*
 * Background thread that fetches an update descriptor and parses it into MyApplication.update.
 * Through its finally block it posts one message to the activity's handler: what is 1 when a newer
 * version is available and 0 otherwise.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Message;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.UpdateInfoParser;
import com.elvera.gulucheng.common.util.DensityUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class VersionCheckThread extends Thread {
    final MainActivity activity;

    VersionCheckThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        try {
            URL url = new URL("https://www.app-updates.example/apks/version_update.xml");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.connect();
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                MyApplication.update = UpdateInfoParser.parse(inputStream);
                // Both versions must be non-zero and the remote one larger. Installed 12 and
                // remote 13 give 1, while an installed code of 0 keeps 0.
                if (DensityUtil.getVersionCode(activity, activity.getPackageName()) < MyApplication.update.getVersion() &&
                        DensityUtil.getVersionCode(activity, activity.getPackageName()) != 0 &&
                        MyApplication.update.getVersion() != 0) {
                    msg.what = 1;
                }
            } else {
                // This return still runs the finally block, so a non-200 reply also posts a
                // message with what 0.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.handler.sendMessage(msg);
        }
    }
}
