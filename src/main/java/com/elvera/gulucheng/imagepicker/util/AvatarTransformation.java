/*
 * transform measures the shorter side of the incoming picture, takes a square bitmap of that size
 * from Glide's pool and lets circle paint into it. circle also works without Glide by making its
 * own target. getId supplies the key under which Glide caches the results.
 */
package com.elvera.gulucheng.imagepicker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that cuts the middle square of a picture into a circle, for avatars.
 */
public class AvatarTransformation extends BitmapTransformation {

    public AvatarTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. For example, a 400x300 picture gives a 300x300
        // result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        return circle(toTransform, pool.get(size, size, Bitmap.Config.ARGB_8888));
    }

    /** Draws the middle square of src as a circle into target (a new bitmap when null). */
    public static Bitmap circle(Bitmap src, Bitmap target) {
        int size = Math.min(src.getWidth(), src.getHeight());
        if (target == null) target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // For 400x300 the shift is (-50, 0), so source columns 50 to 350 fill the square.
        m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Only the inside of the circle is painted, so the corners keep the target's old pixels,
        // which are transparent in a newly created bitmap.
        new Canvas(target).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return target;
    }

    @Override
    public String getId() {
        // Glide uses this string in the cache key, so every instance of this class shares cached
        // results.
        return "com.elvera.gulucheng.imagepicker.util.AvatarTransformation";
    }
}
