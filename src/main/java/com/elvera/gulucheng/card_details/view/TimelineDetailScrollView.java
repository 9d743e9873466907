package com.elvera.gulucheng.card_details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view of the card details: the card on top, the lists of comments, spreads and favourites
 * below. Once it is scrolled to its end, vertical drags go to the list set with setRefreshView,
 * until that list is back at its top and the finger moves down.
 */
public class TimelineDetailScrollView extends ScrollView {

    private View refreshView;
    private float lastY;

    public TimelineDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list now shown below the card; null when it has not reported itself yet.
     */
    public void setRefreshView(View refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Whether the card is scrolled all the way to its top.
     */
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        float dy = y - lastY;
        lastY = y;
        if (ev.getAction() == MotionEvent.ACTION_MOVE && refreshView != null && !canScrollVertically(1)
                && (dy < 0 || refreshView.canScrollVertically(-1))) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
