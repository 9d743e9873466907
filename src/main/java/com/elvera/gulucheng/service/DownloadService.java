/*
 * Downloads the file given by the "url" and "fileName" intent extras into a chuanwa folder on
 * external storage, then hands it to the package installer. Progress is shown in a single
 * notification with id 0. onHandleIntent opens the connection, copies the body to disk and calls
 * updateProgress each time the percentage step changes. A value of 101 or more makes
 * updateProgress start the install and clear the newVersion preference. Both methods share
 * apkFile, notificationManager and notificationBuilder, so onHandleIntent must set all three
 * before updateProgress can run.
 */
package com.elvera.gulucheng.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.at;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * IntentService passes each start intent to onHandleIntent one at a time on a worker thread, so
 * two downloads never share the fields below at the same moment.
 */
public class DownloadService extends IntentService {

    /**
     * Set only after the file name passes the directory check. updateProgress uses it to launch
     * the install, and the error path uses it to delete a partial file.
     */
    private File apkFile;
    private NotificationManager notificationManager;
    /**
     * Rebuilt for every intent and reused by every notify call, so what onHandleIntent sets on it
     * carries into each progress update.
     */
    private at.d_2 notificationBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new at.d_2(this);
        String appName = getString(this.getApplicationInfo().labelRes);
        notificationBuilder.a(appName)
                .a(R.mipmap.notification_logo);

        Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.desk_logo);
        notificationBuilder.a(appName).a(appIcon);

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Missing extras become empty strings. An empty url fails in the URL constructor and is
        // only logged by the outer catch; an empty file name fails the directory check below.
        String fileName = intent.hasExtra("fileName") ? intent.getStringExtra("fileName") : "";
        String downloadUrl = intent.hasExtra("url") ? intent.getStringExtra("url") : "";
        try {
            URL url = new URL(downloadUrl);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // Each timeout is 10 seconds (1000 ms times 10). A connect timeout reaches the outer
            // catch, while a read timeout during the copy reaches the inner one.
            urlConnection.setConnectTimeout(1000 * 10);
            urlConnection.setReadTimeout(1000 * 10);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so the bytes counted in the loop can be compared with
            // the reported length.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            // getContentLength returns -1 when the server sends no length, and the progress code
            // below treats that as unknown.
            final long contentLength = (long) urlConnection.getContentLength();
            inputStream = urlConnection.getInputStream();

            try {
                File sdcard = Environment.getExternalStorageDirectory();
                File file = new File(sdcard + "/chuanwa");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File target = new File(sdcard + "/chuanwa", fileName);
                // Comparing canonical paths rejects names such as "../x.apk" that resolve outside
                // the folder. An empty name resolves to the folder itself and also fails, since it
                // lacks the trailing separator.
                if (!target.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                apkFile = target;
                fileOutputStream = new FileOutputStream(apkFile);

                byte[] buf = new byte[10 * 1024];
                int ch;
                long len = 0;
                long count = 1;
                long progress;
                while ((ch = inputStream.read(buf)) != -1) {
                    len += ch;
                    fileOutputStream.write(buf, 0, ch);
                    // The step is the integer percentage plus one. With contentLength 1000 and len
                    // 500 it gives 500*100/1000+1 = 51, and it reaches 101 once len reaches
                    // contentLength. An unknown length keeps it at 1.
                    progress = contentLength > 0 ? len * 100 / contentLength + 1 : 1;
                    // count starts at 1, so the first update only happens once progress moves past
                    // 1. The comparison sends one update per step rather than one per 10 KB read.
                    if (progress != count) {
                        updateProgress(progress);
                    }
                    count = progress;
                }

                // With no known length the loop never passed 1, so finishing is triggered here
                // instead.
                if (contentLength <= 0) {
                    updateProgress(101);
                }

                Notification notification = notificationBuilder.a();
                // Plain assignment replaces every flag the built notification carried instead of
                // adding to them.
                notification.flags = 0x10;
                notificationManager.notify(0, notification);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure after the connection opens lands here, including one thrown while
                // updateProgress starts the install. A non-null stream means apkFile was set, so
                // the partial file is removed and the shared notification shows the failure text.
                if (fileOutputStream != null) {
                    apkFile.delete();
                }
                notificationBuilder.b("下载失败").a(0, 0, false);
                notificationManager.notify(0, notificationBuilder.a());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure closing one still lets the other
            // close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Progress runs from 1 to 101; anything above 100 means the download finished and the APK is installed
    private void updateProgress(long progress) {
        // Values 1 to 100 are formatted into the udapte_process string and passed to the builder
        // together with 100.
        if (progress < 101) {
            notificationBuilder.b(getString(R.string.udapte_process, progress))
                    .b(Color.parseColor("#ff9600"))
                    .a(100, (int) progress, false);
        } else {
            notificationBuilder.b("下载完成");
            // Makes the file readable and writable by all users. Any exception is swallowed so the
            // install still proceeds.
            String command = "chmod 666 " + apkFile;
            try {
                Runtime.getRuntime().exec(command);
            } catch (Exception ignore) {
            }
            // A VIEW intent carrying the APK MIME type and a file URI goes to the activity that
            // handles package archives. FLAG_ACTIVITY_NEW_TASK is needed because a Service, not an
            // Activity, is starting it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(intent);

            // Cleared only once the installer has been launched, not when the download merely
            // finished.
            PrefsUtil.setBoolean(this, "newVersion", false);
        }

        // A new empty-intent PendingIntent is built on each call, and FLAG_CANCEL_CURRENT cancels
        // the one from the previous call first.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.a(pendingIntent);
        // Uses the same id 0 as onHandleIntent, so every call updates the one notification in
        // place.
        notificationManager.notify(0, notificationBuilder.a());
    }


}
