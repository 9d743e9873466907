/*
 * Applies two-finger rotation steps to the view. Until canRotate is set, deltas only accumulate.
 * Once their total reaches minRotate in magnitude, rotation is enabled and the accumulator is
 * cleared, without applying that step.
 */
package com.elvera.gulucheng.widgets.photoView;

class PhotoViewRotationCallback implements RotationCallback{

    final PhotoView view;

    PhotoViewRotationCallback(PhotoView view){
        this.view = view;
    }

    @Override
    public void onRotate(float deltaAngle, float px, float py) {
        view.rotateAccum += deltaAngle;
        if (view.canRotate) {
            view.degrees += deltaAngle;
            view.animMatrix.postRotate(deltaAngle, px, py);
        } else if (Math.abs(view.rotateAccum) >= view.minRotate) {
            // Rotation starts only once the accumulated angle passes the threshold
            view.canRotate = true;
            view.rotateAccum = 0;
        }
    }
}
