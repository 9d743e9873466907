/*
 * Per-frame update for the zoom-out animation, the mirror of ImageZoomEnterAnimatorListener. The
 * view travels from its laid-out position back to the thumbnail centre, scales from 1 to the end
 * scales, and fades out, while the root background goes from opaque black to transparent.
 */
package com.elvera.gulucheng.view.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.elvera.gulucheng.bean.ImageInfo;

class ImageZoomExitAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageZoomActivity activity;
    final View view;
    final ImageInfo info;
    final ImageView imageView;
    final float endScaleX;
    final float endScaleY;

    ImageZoomExitAnimatorListener(ImageZoomActivity activity, View view, ImageInfo info, ImageView imageView, float endScaleX, float endScaleY) {
        this.activity = activity;
        this.view = view;
        this.info = info;
        this.imageView = imageView;
        this.endScaleX = endScaleX;
        this.endScaleY = endScaleY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long duration = animation.getDuration();
        long playTime = animation.getCurrentPlayTime();
        // Same progress rule as the zoom-in: a zero duration counts as finished, and overshoot is
        // clamped to 1.
        float fraction = duration > 0 ? (float) playTime / duration : 1f;
        if (fraction > 1) {
            fraction = 1;
        }
        view.setTranslationX(activity.evaluate(fraction, Integer.valueOf(0), Integer.valueOf(info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2)).intValue());
        view.setTranslationY(activity.evaluate(fraction, Integer.valueOf(0), Integer.valueOf(info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2)).intValue());
        view.setScaleX(activity.evaluate(fraction, Integer.valueOf(1), Float.valueOf(endScaleX)));
        view.setScaleY(activity.evaluate(fraction, Integer.valueOf(1), Float.valueOf(endScaleY)));
        // Alpha falls linearly with progress; for example, a quarter of the way through leaves the
        // view at 0.75.
        view.setAlpha(1 - fraction);
        activity.rootView.setBackgroundColor(activity.evaluate(fraction, 0xff000000, 0x00000000));
    }
}
