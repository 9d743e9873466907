/*
 * Pinch-zoom handler. Each valid scale step multiplies the view's scale and posts the same factor
 * onto animMatrix about the gesture focus, then refreshes the view; NaN or infinite factors are
 * ignored.
 */
package com.elvera.gulucheng.widgets.photoView;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

    final PhotoView view;

    ScaleListener(PhotoView view){
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

            float scaleFactor = detector.getScaleFactor();
            if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                view.scale *= scaleFactor;
                view.animMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                view.updateMatrix();
                return true;
            }
        return false;

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector keep sending onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
