package com.elvera.gulucheng.common.view.swipeBackLayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout put between an activity's window and its content. Dragging the content from the tracked
 * screen edge slides it sideways; let go past a third of the width (or flung) it slides out and
 * the activity finishes, else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private int edge = ViewDragHelper.EDGE_LEFT;
    private Activity activity;
    private View content;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(content, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return child.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return edge == ViewDragHelper.EDGE_RIGHT ? Math.max(-child.getWidth(), Math.min(left, 0))
                        : Math.min(child.getWidth(), Math.max(left, 0));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int sign = edge == ViewDragHelper.EDGE_RIGHT ? -1 : 1;
                boolean out = sign * xvel > 1000 || (sign * child.getLeft() > child.getWidth() / 3 && sign * xvel >= 0);
                dragHelper.settleCapturedViewAt(out ? sign * child.getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                contentLeft = left;
                invalidate();
                if (Math.abs(left) >= changedView.getWidth() && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(edge);
    }

    /**
     * Which edge a drag may start from: ViewDragHelper.EDGE_LEFT (1) or EDGE_RIGHT (2).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edge = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Moves the activity's content into this layout. The window background goes to the content,
     * the window itself turns transparent, so a translucent window shows the screen below.
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        content.setBackgroundResource(background);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /**
     * Slides the content out to the side away from the tracked edge; the activity then finishes.
     */
    public void scrollToFinishActivity() {
        int width = content.getWidth();
        dragHelper.smoothSlideViewTo(content, edge == ViewDragHelper.EDGE_RIGHT ? -width : width, 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout keeps a dragged content where it was.
        if (content != null) {
            content.offsetLeftAndRight(contentLeft);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Dims the uncovered part, less the further the content has gone.
        if (child == content && contentLeft != 0) {
            canvas.save();
            canvas.clipRect(contentLeft > 0 ? 0 : child.getRight(), 0, contentLeft > 0 ? child.getLeft() : getWidth(), getHeight());
            canvas.drawColor((int) (0x99 * (1 - Math.abs(contentLeft) / (float) getWidth())) << 24);
            canvas.restore();
        }
        return result;
    }
}
