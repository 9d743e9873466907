/*
 * Wraps a PlagMainView and switches from page-turning to browse mode on a tap. It watches every
 * touch without consuming it. A gesture counts as a tap while the pointer stays under 10 px from
 * where it went down. On release in NEXTPAGE_MODE, a tap below clickBoundary and outside both
 * mainRect and contentRect sets BROWSE_MODE and notifies the ModeObservable. Observers are removed
 * when the view is detached.
 */
package com.elvera.gulucheng.widgets.plag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Observable;

public class PlagParentView extends FrameLayout{

    private Rect mainRect = new Rect();
    private Rect contentRect = new Rect();
    private PlagMainView mainView;

    private OperateMode operateMode = OperateMode.NEXTPAGE_MODE;
    private ModeObservable modeObservable = new ModeObservable();
    private int downX;
    private int downY;
    private boolean isClick;
    /**
     * Height of the strip at the top of the content that does not switch the mode; it must be set
     * before layout to take effect.
     */
    private int contentNoClickHeight;
    private int clickBoundary;
    boolean pressed;

    public enum OperateMode {
        BROWSE_MODE,      // 浏览模式
        NEXTPAGE_MODE      // 翻页模式
    }

    public PlagParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Expects a PlagMainView as the first child, with a ViewGroup as its second child;
        // contentRect covers the top contentNoClickHeight px of that ViewGroup's first child.
        mainView = (PlagMainView) getChildAt(0);
        View inner = ((ViewGroup) mainView.getChildAt(1)).getChildAt(0);
        contentRect.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getTop() + contentNoClickHeight);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs((int) ev.getX() - downX);
                int deltaY = Math.abs((int) ev.getY() - downY);
                // For example, moving 6 px across and 8 px down gives 10, which ends the tap.
                float delta = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));

                if (delta < 10) {
                    isClick = true;
                    break;
                } else {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                int x = (int) ev.getX();
                int y = (int) ev.getY();


                // A tap with no MOVE events keeps isClick true from the down event.
                if (isClick && operateMode == OperateMode.NEXTPAGE_MODE &&
                        (y > clickBoundary && !mainRect.contains(x, y) && !contentRect.contains(x, y))) {
                    operateMode = OperateMode.BROWSE_MODE;
                    modeObservable.setMode(operateMode);
                }

                pressed = false;
                break;
            default:
                break;
        }
        // Events are always passed on, so children handle them normally whatever mode is chosen
        // here.
        return super.dispatchTouchEvent(ev);
    }

    public void setContentNoClickHeight(int contentNoClickHeight) {
        this.contentNoClickHeight = contentNoClickHeight;
    }

    public OperateMode getOperateMode() {
        return operateMode;
    }

    public ModeObservable getModeObservable() {
        return modeObservable;
    }

    public void setOperateMode(OperateMode operateMode) {
        this.operateMode = operateMode;
        modeObservable.setMode(this.operateMode);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modeObservable.deleteObservers();
    }

    public class ModeObservable extends Observable {
        private OperateMode mode;

        public void setMode(OperateMode mode) {
            if (this.mode != mode) {
                this.mode = mode;
            }
            // Marks the observable changed on every call, so observers are notified even when the
            // mode did not change.
            super.setChanged();
            notifyObservers();
        }
    }

}
