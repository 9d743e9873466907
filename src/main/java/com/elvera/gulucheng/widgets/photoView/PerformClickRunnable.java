/*
 * Runnable posted after a single tap; it calls the view's click listener with the view, if one is
 * set.
 */
package com.elvera.gulucheng.widgets.photoView;

class PerformClickRunnable implements  Runnable{

    final PhotoView view;

    PerformClickRunnable(PhotoView view){
        this.view = view;
    }

    @Override
    public void run() {
        if (view.clickListener != null) {
            view.clickListener.onClick(view);
        }
    }
}
