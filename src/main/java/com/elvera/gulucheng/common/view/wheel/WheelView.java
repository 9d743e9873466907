/*
 * Draws a vertical picker straight onto its canvas. The adapter's item views are never added as
 * children: each is built once per index, cached, measured and laid out by hand, then drawn
 * through a translated canvas. The position is currentItem plus a pixel offset. A drag reaches
 * scrollBy through the GestureDetector. A fling starts the Scroller, whose steps computeScroll
 * feeds into scrollBy, and when it stops justify runs a short snap onto the nearest row.
 */
package com.elvera.gulucheng.common.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.elvera.gulucheng.common.view.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It shows visibleItems rows of its adapter around the current item, which
 * sits in the middle under the foreground, with shadows above and below. Dragging or flinging
 * turns the wheel, and it always settles on a whole item.
 */
public class WheelView extends View {

    private WheelTextAdapter adapter;
    private final SparseArray<View> itemCache = new SparseArray<>();
    private int visibleItems = 5;
    private int currentItem;
    private int itemPaddingLeft;
    private int itemPaddingVertical;
    private int itemPaddingRight;
    private int itemWidth;
    /**
     * Every row is taken to be this high: item 0's measured height plus twice the vertical
     * padding, set in onMeasure.
     */
    private int itemHeight;
    /** How far the wheel has turned past currentItem, in pixels; positive towards later items. */
    private float offset;
    private Drawable foreground;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector gestures;
    /**
     * The Scroller's previous y, so that computeScroll passes on only the change since the last
     * frame.
     */
    private int lastScrollY;
    /**
     * Set by the first onScroll of a drag and cleared after the final snap, so the started
     * callback fires once per scroll and the finished one once at its end.
     */
    private boolean scrolling;
    /**
     * True while the Scroller runs a snap from justify rather than a fling; computeScroll uses it
     * to decide what follows when the Scroller stops.
     */
    private boolean justifying;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap; onTouchEvent snaps again when the finger
                // lifts.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(WheelView.this);
                    }
                }
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                // The velocity is negated because a downward swipe turns towards earlier items.
                // The very wide bounds leave stopping at either end to scrollBy.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x3fffffff, 0x3fffffff);
                postInvalidateOnAnimation();
                return true;
            }
        });
        gestures.setIsLongpressEnabled(false);
        setShadowColor(0xFF111111, 0x00AAAAAA, 0x00AAAAAA);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        itemCache.clear();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The measured height is itemHeight times visibleItems.
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to index (kept within the adapter's items) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter != null) {
            index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        }
        scroller.forceFinished(true);
        offset = 0;
        changeItem(index);
        invalidate();
    }

    /**
     * Padding in pixels left of, above and below, and right of every item.
     */
    public void setItemPadding(int left, int vertical, int right) {
        itemPaddingLeft = left;
        itemPaddingVertical = vertical;
        itemPaddingRight = right;
        requestLayout();
    }

    /**
     * Colours of the shadows, from the top and bottom edges towards the middle.
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * Drawable laid over the middle row, which marks the current item.
     */
    public void setWheelForeground(int resource) {
        foreground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void changeItem(int item) {
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, item);
            }
        }
    }

    private View item(int index) {
        View view = itemCache.get(index);
        if (view == null) {
            // A fresh view per index, with no recycled view and no parent.
            view = adapter.getItem(index, null, null);
            itemCache.put(index, view);
        }
        // Nothing else measures these views, so each is measured to itemWidth with free height and
        // laid out at 0,0 whenever it asks for layout or the width has changed.
        if (view.isLayoutRequested() || view.getWidth() != itemWidth) {
            view.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        itemWidth = Math.max(0, width - itemPaddingLeft - itemPaddingRight);
        // item(0) reads itemWidth, so itemWidth must be set first; with no items the wanted height
        // is 0.
        itemHeight = adapter == null || adapter.getItemsCount() == 0 ? 0
                : item(0).getMeasuredHeight() + 2 * itemPaddingVertical;
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerTop = (getHeight() - itemHeight) / 2f;
        if (adapter != null && itemHeight > 0) {
            // One extra row on each side, so that a row partly scrolled in at an edge is still
            // drawn: with 5 visible items half is 3, which draws items currentItem - 3 to
            // currentItem + 3.
            int half = visibleItems / 2 + 1;
            for (int i = Math.max(0, currentItem - half); i <= currentItem + half && i < adapter.getItemsCount(); i++) {
                View view = item(i);
                canvas.save();
                canvas.translate(itemPaddingLeft,
                        centerTop + (i - currentItem) * itemHeight - offset + (itemHeight - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        if (foreground != null) {
            foreground.setBounds(0, (int) centerTop, width, (int) centerTop + itemHeight);
            foreground.draw(canvas);
        }
        topShadow.setBounds(0, 0, width, (int) centerTop);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, (int) centerTop + itemHeight, width, getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches to others while there is nothing to turn.
        if (adapter == null || itemHeight == 0) {
            return false;
        }
        gestures.onTouchEvent(event);
        int action = event.getAction();
        // gestures sees the event first, so a fling on lift has already started the Scroller. If
        // none did, the snap starts now; otherwise computeScroll snaps when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * Turns by dy pixels, moving the current item by the whole rows passed; stops at either end.
     */
    private void scrollBy(float dy) {
        // Callers reach this only with an adapter and an itemHeight above 0, as onTouchEvent and
        // computeScroll check.
        int count = adapter.getItemsCount();
        offset += dy;
        // Whole rows passed move the item, and the remainder stays in offset. Example with rows of
        // 50: currentItem 3, offset 10, dy 70 gives offset 80, item 4, offset 30. The cast
        // truncates towards zero, so offset -80 gives item 2, offset -30.
        int item = Math.max(0, Math.min(count - 1, currentItem + (int) (offset / itemHeight)));
        offset -= (item - currentItem) * itemHeight;
        // At the first or last item the wheel cannot turn further out, so any offset beyond it is
        // dropped.
        if ((item == 0 && offset < 0) || (item == count - 1 && offset > 0)) {
            offset = 0;
        }
        changeItem(item);
        invalidate();
    }

    /**
     * Turns the rest of the way to the nearest whole item.
     */
    private void justify() {
        lastScrollY = 0;
        justifying = true;
        // The distance to the nearest whole row. With rows of 50, offset 30 rounds to one row, so
        // the snap moves 20 pixels forward. Offset -20 rounds to none, so it moves 20 pixels
        // forward back onto the current row.
        scroller.startScroll(0, 0, 0, Math.round(Math.round(offset / itemHeight) * itemHeight - offset), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (adapter == null || itemHeight == 0 || !scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        scrollBy(y - lastScrollY);
        lastScrollY = y;
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (!justifying) {
            justify();
        } else {
            justifying = false;
            // The snap has ended, so any rounding left in offset becomes a whole step before
            // offset is cleared.
            int steps = Math.round(offset / itemHeight);
            offset = 0;
            changeItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps)));
            invalidate();
            if (scrolling) {
                scrolling = false;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
            }
        }
    }
}
