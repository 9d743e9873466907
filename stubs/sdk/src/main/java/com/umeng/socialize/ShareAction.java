// Stand-in for Umeng Share's com.umeng.socialize.ShareAction. It hands the share to the platform's app
// through the system share intent (text: title, text, link and web image address; a bitmap goes as an
// image file from the app's cache, through its FileProvider).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reports onResult once the platform's app has taken the share, or onError when that app is not
 * installed; then closes {@link Config#dialog}.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String title = "";
    private String text = "";
    private String targetUrl = "";
    private String imageUrl;
    private Bitmap bitmap;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.imageUrl = image.toUrl();
        this.bitmap = image.toBitmap();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        String body = (title + "\n" + text + "\n" + targetUrl + (imageUrl == null ? "" : "\n" + imageUrl)).trim();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform == SHARE_MEDIA.SINA ? "com.sina.weibo"
                        : platform.name().startsWith("WEIXIN") ? "com.tencent.mm" : "com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body);
        Uri image = bitmap == null ? null : save(bitmap);
        if (image != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        final boolean installed = send.resolveActivity(activity.getPackageManager()) != null;
        if (installed) {
            activity.startActivity(send);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Config.dialog != null && Config.dialog.isShowing()) {
                Config.dialog.dismiss();
            }
            if (listener == null) {
                return;
            }
            if (installed) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new Throwable("没有安装" + platform + "客户端"));
            }
        });
    }

    /** Writes the bitmap to the app's cache and returns its FileProvider address, or null when it can't be written. */
    private Uri save(Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }
}
