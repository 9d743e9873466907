/*
 * Translates single-finger gestures into changes on the shared PhotoView state. onScroll moves
 * animMatrix and translateX/Y directly, then calls updateMatrix. onFling, onDoubleTap and onScroll
 * drive the view's transformer animation. onDown resets the per-gesture flags (overTranslated,
 * multiTouch, canRotate) that the other callbacks read. Single taps reach the click listener only
 * through a delayed clickRunnable, which the next onDown cancels.
 */
package com.elvera.gulucheng.widgets.photoView;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener{

    final PhotoView view;

    GestureListener(PhotoView view){
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (view.longClickListener != null) {
            view.longClickListener.onLongClick(view);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Every new touch clears these flags, so a rotation or over-scroll from an earlier gesture
        // never carries into this one.
        view.overTranslated = false;
        view.multiTouch = false;
        view.canRotate = false;
        // Cancels a click posted by the previous onSingleTapUp, so the first tap of a double tap
        // does not also fire the click listener.
        view.removeCallbacks(view.clickRunnable);
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings only apply to single-finger gestures on an image larger than the widget in at
        // least one direction.
        if (!view.multiTouch && (view.largeWidth || view.largeHeight)) {
            if (view.transformer.isRunning) {
                return false;
            }
            // Velocity on an axis is zeroed when either image edge on that axis already reaches or
            // passes the widget edge, so the image only glides along an axis where it overhangs
            // both sides.
            float finalX = Math.round(view.imgRect.left) >= view.widgetRect.left ||
                    Math.round(view.imgRect.right) <= view.widgetRect.right ? 0 : velocityX;
            float finalY = Math.round(view.imgRect.top) >= view.widgetRect.top ||
                    Math.round(view.imgRect.bottom) <= view.widgetRect.bottom ? 0 : velocityY;

            // Snap the rotation to the nearest multiple of 90 degrees
            if(view.canRotate || view.degrees % 90 != 0){
                // For example, 140 degrees gives a base of 90 with remainder 50, so it snaps to
                // 180. -50 gives a base of 0 with remainder -50, so it snaps to -90. 130 stays at
                // 90.
                float revisedY = (int)(view.degrees/90) * 90;
                float remainder = view.degrees % 90;
                if(remainder > 45){
                    revisedY += 90;
                }else if(remainder < -45){
                    revisedY = revisedY - 90;
                }
                view.transformer.withRotate((int) view.degrees, (int)revisedY);
                view.degrees = revisedY;
            }
            // The bounds correction is computed before the fling is queued, so it starts together
            // with the fling when the transformer runs.
            view.resetTranslate(view.imgRect);
            view.transformer.withFling(finalX, finalY);
            view.transformer.start();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // A drag interrupts any running fling or zoom animation so the finger takes over at once.
        if (view.transformer.isRunning) {
            view.transformer.stop();
        }

        if (view.canScrollHorizontallySelf(distanceX)) {
            if (distanceX < 0 && view.imgRect.left - distanceX > view.widgetRect.left) {
                distanceX = view.imgRect.left;
            }
            // When this step would pull the right edge inside the widget, it is cut so the right
            // edge lands exactly on the widget's right edge.
            if (distanceX > 0 && view.imgRect.right - distanceX < view.widgetRect.right) {
                distanceX = view.imgRect.right - view.widgetRect.right;
            }
            view.animMatrix.postTranslate(-distanceX, 0);
            view.translateX -= distanceX;
        } else if (view.largeWidth || view.multiTouch || view.overTranslated) {
            // Past the scrollable range, the image may still be dragged toward boundRect. With one
            // finger the step is damped by resistScrollX; with several fingers it is applied
            // unchanged.
            view.updateBoundRect();
            if (!view.multiTouch) {
                if (distanceX < 0 && view.imgRect.left - distanceX > view.boundRect.left) {
                    distanceX = view.resistScrollX(view.imgRect.left - view.boundRect.left, distanceX);
                }
                if (distanceX > 0 && view.imgRect.right - distanceX < view.boundRect.right) {
                    distanceX = view.resistScrollX(view.imgRect.right - view.boundRect.right, distanceX);
                }
            }
            view.translateX -= distanceX;
                view.animMatrix.postTranslate(-distanceX, 0);

            // Marks the gesture as over-translated, so later steps keep taking this branch even
            // when the image is narrower than the widget.
            view.overTranslated = true;
        }
        if (view.canScrollVerticallySelf(distanceY)) {
            if (distanceY < 0 && view.imgRect.top - distanceY > view.widgetRect.top) {
                distanceY = view.imgRect.top;
            }
            if (distanceY > 0 && view.imgRect.bottom - distanceY < view.widgetRect.bottom) {
                distanceY = view.imgRect.bottom - view.widgetRect.bottom;
            }
            view.animMatrix.postTranslate(0, -distanceY);
            view.translateY -= distanceY;
        } else if(view.largeHeight || view.overTranslated || view.multiTouch) {
            view.updateBoundRect();
            if (!view.multiTouch) {
                if (distanceY < 0 && view.imgRect.top - distanceY > view.boundRect.top) {
                    distanceY = view.resistScrollY(view.imgRect.top - view.boundRect.top, distanceY);
                }
                if (distanceY > 0 && view.imgRect.bottom - distanceY  < view.boundRect.bottom) {
                    distanceY = view.resistScrollY(view.imgRect.bottom - view.boundRect.bottom, distanceY);
                }
            }
                view.animMatrix.postTranslate(0, -distanceY);
            view.translateY -= distanceY;

            view.overTranslated = true;
        }
        view.updateMatrix();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The click fires 250 ms later unless another onDown cancels it first.
        view.postDelayed(view.clickRunnable, 250);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {

        view.transformer.stop();
        // Both centres start at the image centre. Zooming in then moves the scale centre to the
        // tapped point; zooming out shrinks about the image centre back to scale 1.
        float cx = view.imgRect.left + view.imgRect.width() / 2;
        float cy = view.imgRect.top + view.imgRect.height() / 2;
        view.scaleCenter.set(cx, cy);
        view.rotateCenter.set(cx, cy);
        view.translateX = 0;
        view.translateY = 0;
        float fromScale, toScale;
        if (view.zoomedIn) {
            fromScale = view.scale;
            toScale = 1;
        } else {
            fromScale = view.scale;
            toScale = view.maxScale;
            view.scaleCenter.set(event.getX(), event.getY());
        }

        // Rebuilds the final transform from baseRect with the target scale and zero translation.
        // tmpRect then holds where the image will end up, so resetTranslate can correct its
        // position before the animation starts.
        view.syncMatrix.reset();
        view.syncMatrix.postTranslate(-view.baseRect.left, -view.baseRect.top);
        view.syncMatrix.postTranslate(view.rotateCenter.x, view.rotateCenter.y);
        view.syncMatrix.postTranslate(-view.centerOffsetX, -view.centerOffsetY);
        view.syncMatrix.postRotate(view.degrees, view.rotateCenter.x, view.rotateCenter.y);
        view.syncMatrix.postScale(toScale, toScale, view.scaleCenter.x, view.scaleCenter.y);
        view.syncMatrix.postTranslate(view.translateX, view.translateY);
        view.syncMatrix.mapRect(view.tmpRect, view.baseRect);
        view.resetTranslate(view.tmpRect);
        view.zoomedIn = !view.zoomedIn;
        view.transformer.withScale(fromScale, toScale);
        view.transformer.start();
        return false;
    }
}
