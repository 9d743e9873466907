/*
 * Runnable that, when run, calls the owning view's transformer withClip using 1, 1, the stored
 * focus point minus one on each axis, half the view's animation duration and the stored listener.
 */
package com.elvera.gulucheng.widgets.photoView;

class AnimatedZoomRunnable implements Runnable{

    final float focusX, focusY;
    final PhotoView.ClipCallback listener;
    final PhotoView view;

    AnimatedZoomRunnable(PhotoView view, final float focusX, final float focusY,
                         final PhotoView.ClipCallback listener) {
        this.view = view;
        this.focusX = focusX;
        this.focusY = focusY;
        this.listener = listener;

    }


    public void run() {
        view.transformer.withClip(1f, 1f, focusX-1, focusY-1, view.animDuration / 2, listener);
    }
}
