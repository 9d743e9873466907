// Stand-in for Umeng Share's com.umeng.socialize.ShareAction. It hands the share to the platform's app
// through the system share intent (text: title, text, link and web image address).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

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
}
