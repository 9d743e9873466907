package com.elvera.gulucheng.common.view.photoView;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * ImageView that zooms through the served PhotoViewAttacher once enable() is called, and animates
 * its picture out of and back into the place of another image view (an ImageLocationInfo).
 */
public class PhotoView extends ImageView {

    private static final int ANIM_DURATION = 300;

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns on pinch, double-tap and drag zoom. A tap then reaches the click listener.
     */
    public void enable() {
        ScaleType scaleType = getScaleType();
        attacher = new PhotoViewAttacher(this);
        attacher.setScaleType(scaleType == ScaleType.MATRIX ? ScaleType.FIT_CENTER : scaleType);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    public ImageLocationInfo getInfo() {
        return getImageViewInfo(this);
    }

    /**
     * Where view and the picture it draws are on screen now.
     */
    public static ImageLocationInfo getImageViewInfo(ImageView view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        RectF viewRect = new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        RectF baseRect = new RectF();
        if (view.getDrawable() != null) {
            baseRect.set(view.getDrawable().getBounds());
        }
        RectF imageRect = new RectF(baseRect);
        view.getImageMatrix().mapRect(imageRect);
        imageRect.offset(loc[0] + view.getPaddingLeft(), loc[1] + view.getPaddingTop());
        RectF contentRect = new RectF();
        if (baseRect.isEmpty() || !contentRect.setIntersect(imageRect, viewRect)) {
            imageRect.set(viewRect);
            contentRect.set(viewRect);
        }
        return new ImageLocationInfo(baseRect, viewRect, imageRect, contentRect,
                new PointF(viewRect.centerX(), viewRect.centerY()), 1f, 0f, view.getScaleType());
    }

    /**
     * Grows the picture from where info was taken to its place in this view. Waits for the first
     * layout when this view has not been laid out yet.
     */
    public void animateFrom(final ImageLocationInfo info) {
        if (getWidth() == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    animateFrom(info);
                    return true;
                }
            });
            return;
        }
        float[] t = transformTo(info);
        setScaleX(t[0]);
        setScaleY(t[1]);
        setTranslationX(t[2]);
        setTranslationY(t[3]);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(ANIM_DURATION);
    }

    /**
     * Shrinks the picture back to where info was taken, then resets this view and runs onEnd.
     */
    public void animateTo(ImageLocationInfo info, final Runnable onEnd) {
        float[] t = transformTo(info);
        animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3]).setDuration(ANIM_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setScaleX(1f);
                        setScaleY(1f);
                        setTranslationX(0f);
                        setTranslationY(0f);
                        if (attacher != null) {
                            attacher.update();
                        }
                        onEnd.run();
                    }
                });
    }

    /**
     * Scale x, scale y, translation x and translation y (pivot at the top left) that lay the
     * picture shown here over the one described by info.
     */
    private float[] transformTo(ImageLocationInfo info) {
        ImageLocationInfo own = getInfo();
        setPivotX(0f);
        setPivotY(0f);
        float sx = info.contentRect.width() / own.contentRect.width();
        float sy = info.contentRect.height() / own.contentRect.height();
        return new float[]{sx, sy,
                info.contentRect.left - own.viewRect.left - sx * (own.contentRect.left - own.viewRect.left),
                info.contentRect.top - own.viewRect.top - sy * (own.contentRect.top - own.viewRect.top)};
    }
}
