// Stand-in for Umeng Share's com.umeng.socialize.media.UMImage.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** The image of a share; only a web image (URL) travels in the share text. */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public String toUrl() {
        return url;
    }
}
