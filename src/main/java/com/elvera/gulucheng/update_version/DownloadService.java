/*
 * Downloads a file from the url extra into the chuanwa folder on external storage and shows
 * progress in notification id 0. onHandleIntent streams the response to disk and passes each
 * changed percentage to updateProgress. When the download is complete, updateProgress receives the
 * marker value 101; it then launches the package installer on the file and clears the newVersion
 * preference. mBuilder, mNotifyManager and destFile are shared between the two methods, so
 * onHandleIntent must set them before any progress call.
 */
package com.elvera.gulucheng.update_version;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    private NotificationManager mNotifyManager;

    private NotificationCompat.Builder mBuilder;
    /**
     * Each read moves up to 10 KB (10240 bytes) from the network into the file.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    private File destFile;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * IntentService runs this on its own worker thread, one intent at a time, so blocking I/O here
     * is allowed.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        InputStream in = null;
        FileOutputStream out = null;
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);
            String title = getString(getApplicationInfo().labelRes);
            mBuilder.setContentTitle(title).setSmallIcon(R.mipmap.notification_logo);
          mBuilder.setContentTitle(title).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.desk_logo));
        String fileName = "";
        String urlStr = "";
        // A missing extra leaves an empty string. An empty url makes new URL throw, which lands in
        // the catch and shows the failure text.
        if (intent.hasExtra("fileName")) {
            fileName = intent.getStringExtra("fileName");
        }
        if (intent.hasExtra("url")) {
            urlStr = intent.getStringExtra("url");
        }
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // getContentLength returns -1 when the server sends no length, which switches progress
            // to the unknown-length path below.
            long fileLength = conn.getContentLength();
            in = conn.getInputStream();

            File file = Environment.getExternalStorageDirectory();
            File fileUep = new File(file + "/chuanwa");
            // The target folder is created on demand, and the file keeps the name passed in the
            // fileName extra.
            if (!fileUep.exists())
                fileUep.mkdirs();
            destFile = new File(file + "/chuanwa", fileName);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead = 0;
            long bytesWritten = 0;
            long progressTemp = 1;
            long progress = 1;
            while ((bytesRead = in.read(buffer)) != -1) {
                bytesWritten += bytesRead;
                out.write(buffer, 0, bytesRead);
                // The +1 offset reserves 101 for completion. With 1000 bytes in total, 500 written
                // gives 51, and all 1000 written gives 101, which triggers the install branch;
                // partial writes never exceed 100. Without a length, progress stays at 1 and no
                // update is sent.
                progress = fileLength > 0 ? bytesWritten * 100 / fileLength + 1 : progressTemp;
                // Notifies only when the percentage changes, so small reads do not flood the
                // notification manager.
                if (progress != progressTemp) {
                    updateProgress(progress);
                }
                progressTemp = progress;
            }
            // With an unknown length no progress ever reached 101, so completion is signalled
            // explicitly after the stream ends.
            if (fileLength <= 0) {
                updateProgress(101);
            }
            Notification notification = mBuilder.build();
            // 点击后自动清除通知
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotifyManager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
            // A non-null stream means destFile was already created, so the partial download is
            // removed.
            if (out != null) {
                destFile.delete();
            }
            mBuilder.setContentText("下载失败").setProgress(0, 0, false);
            mNotifyManager.notify(0, mBuilder.build());
        } finally {
            if (out!=null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Values below 101 show the percentage text and a bar with a maximum of 100. The value 101
     * marks completion: it opens the file's permissions, starts the installer with
     * FLAG_ACTIVITY_NEW_TASK because a Service has no task of its own, and resets newVersion.
     */
    private void updateProgress(long progress) {
        if (progress < 101) {
            mBuilder.setContentText(getString(R.string.udapte_process, progress)).setColor(Color.parseColor("#ff9600"))
                    .setProgress(100, (int) progress, false);
        } else {
            mBuilder.setContentText("下载完成");
            String str = "chmod 666 " + destFile;
            try {
                Runtime.getRuntime().exec(str);// 修改安装包的读写权限
            } catch (Exception e1) {
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(destFile), "application/vnd.android.package-archive");
            startActivity(intent);
            PrefUtils.putBoolean(this, "newVersion", false);
        }
        // Every call reattaches the content intent and reposts id 0, so each stage replaces the
        // same notification instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);

        mBuilder.setContentIntent(pendingIntent);

        mNotifyManager.notify(0, mBuilder.build());

    }

}
