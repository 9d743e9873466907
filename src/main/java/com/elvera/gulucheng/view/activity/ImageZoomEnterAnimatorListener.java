/*
 * Per-frame update for the zoom-in animation. It moves the view from the thumbnail's centre to its
 * laid-out position, scales it from the start scales to 1, fades it in, and turns the root
 * background from transparent to opaque black. Progress comes from play time over duration rather
 * than from the animator's animated value.
 */
package com.elvera.gulucheng.view.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.elvera.gulucheng.bean.ImageInfo;

class ImageZoomEnterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageZoomActivity activity;
    final View view;
    final ImageInfo info;
    final ImageView imageView;
    final float startScaleX;
    final float startScaleY;

    ImageZoomEnterAnimatorListener(ImageZoomActivity activity, View view, ImageInfo info, ImageView imageView, float startScaleX, float startScaleY) {
        this.activity = activity;
        this.view = view;
        this.info = info;
        this.imageView = imageView;
        this.startScaleX = startScaleX;
        this.startScaleY = startScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long duration = animation.getDuration();
        long playTime = animation.getCurrentPlayTime();
        // A zero duration jumps straight to the end state, and the clamp below caps progress at 1
        // once play time passes the duration; for example, 310 ms of a 300 ms run gives 1, not
        // 1.03.
        float fraction = duration > 0 ? (float) playTime / duration : 1f;
        if (fraction > 1) {
            fraction = 1;
        }
        // The start offset is the thumbnail centre minus half the image view's width. For example,
        // x 100, width 200 and view width 1080 give 100 + 100 - 540 = -340.
        view.setTranslationX(activity.evaluate(fraction, Integer.valueOf(info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2), Integer.valueOf(0)).intValue());
        view.setTranslationY(activity.evaluate(fraction, Integer.valueOf(info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2), Integer.valueOf(0)).intValue());
        view.setScaleX(activity.evaluate(fraction, Float.valueOf(startScaleX), Integer.valueOf(1)));
        view.setScaleY(activity.evaluate(fraction, Float.valueOf(startScaleY), Integer.valueOf(1)));
        view.setAlpha(fraction);
        activity.rootView.setBackgroundColor(activity.evaluate(fraction, 0x00000000, 0xff000000));
    }
}
