/*
 * Bridges gestures from the card view to the swipe container and the image pager. Swipe requests
 * select left or right on the top card. Drags on picture events pause pager paging until the drag
 * ends.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.widgets.MyViewPager;
import com.elvera.gulucheng.widgets.plag.PlagMainView;

class PlagGestureForwarder implements PlagMainView.PlagGestureCallback {
    final MainActivity activity;
    final MyViewPager pager;

    PlagGestureForwarder(MainActivity activity, MyViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onLeftSwipeRequested() {
        activity.flingContainer.getTopCardListener().selectLeft();
    }

    @Override
    public void onRightSwipeRequested() {
        activity.flingContainer.getTopCardListener().selectRight();
    }

    @Override
    public void onDragStart() {
        // Non-picture events leave paging untouched, so the start and end calls must see the same
        // event type for paging to be restored.
        if ("pic".equals(activity.currentRecommend.getEventType())) {
            pager.setPagingEnabled(false);
        }
    }

    @Override
    public void onDragEnd() {
        if ("pic".equals(activity.currentRecommend.getEventType())) {
            pager.setPagingEnabled(true);
        }
    }
}
