/*
 * Vertical swipe container with three children in order: a page above, the content, and a page
 * below. Dragging scrolls the whole layout vertically, and onScrollChanged passes the offset to
 * whichever page is being revealed. On release, a fast or far enough swipe fires onPass (upward)
 * or onDiscard (downward) on the callback; otherwise OverScroller animates back to zero through
 * computeScroll. The settled flag blocks drag handling while that return animation runs.
 */
package com.elvera.gulucheng.widgets.plag;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.elvera.gulucheng.common.util.DensityUtil;

public class PlagMainView extends RelativeLayout {

	/**
	 * 该 View 布局中的上一页View
	 */
	private PlagNextPage topPage;

	/**
	 * 该 View 布局中的下一页View
	 */
	private PlagNextPage bottomPage;


	/**
	 * 该 View 布局中的中间内容部分
	 */
	private ViewGroup contentView;

	/**
	 * Runs the animation that brings the scroll offset back to zero.
	 */
	private OverScroller scroller;

	private VelocityTracker velocityTracker;

	private PlagGestureCallback gestureCallback;

	/**
	 * 上一次的Y坐标
	 */
	private float lastY;

	/**
	 * Filled in onSizeChanged; onLayout and the return-animation durations depend on them.
	 */
	private int width, height;

	/**
	 * 判定是否切换到新页的滑动距离阈值
	 */
	private int flipThreshold;

	/** 当按下位置距左边缘此距离以内时，不处理滑动 */
	private int edgeWidth;

	/**
	 * Cleared when a touch starts within edgeWidth of the left edge, so that whole gesture does
	 * not scroll.
	 */
	private boolean touchAllowed;

	/**
	 * touch事件移动了否，用于判断单击事件；不可与itemEnabled合并，它是联合作用原因
	 */
	private boolean scrolled;

	private boolean moveEnabled = true;

	private boolean itemClickEnable;

	/**
	 * Down and latest touch positions; their vertical distance decides whether a move still counts
	 * as a click.
	 */
	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
	private boolean scrollEnabled;

	/**
	 * False while the return animation runs; computeScroll sets it back once the scroller
	 * finishes.
	 */
	private boolean settled;


	public PlagMainView(Context context) {
		super(context);
		init(context);
	}

	public PlagMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlagMainView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		settled = true;
		scroller = new OverScroller(context);
		edgeWidth = DensityUtil.dp2px(context, 20);
		touchAllowed = true;
		scrollEnabled = true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame jumps to the scroller's current offset and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		} else {
			settled = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Relies on exactly this child order and types; other children fail the casts.
		topPage = (PlagNextPage) getChildAt(0);
		contentView = (ViewGroup) getChildAt(1);
		bottomPage = (PlagNextPage) getChildAt(2);

		topPage.setVisibility(VISIBLE);
		bottomPage.setVisibility(VISIBLE);

		// 往上隐藏一页
		topPage.layout(0, -height, width, 0);
		contentView.layout(0, 0, width, height);
		bottomPage.layout(0, height, width, 2 * height);

		View topLayout = topPage.getChildAt(0);
		View contentLayout = bottomPage.getChildAt(0);

		int topHeight = topLayout.getMeasuredHeight();
		int bottomHeight = contentLayout.getMeasuredHeight();

		// The top page's inner layout is aligned to its bottom, so its lower part appears first
		// when the user drags down.
		topLayout.layout(0, height - topHeight, width, height);
		contentLayout.layout(0, 0, width, bottomHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// For example, a height of 1200 gives a threshold of 100 px.
		flipThreshold = height / 12;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// A callback must be set before any scrolling happens, since it is called without a null
		// check.
		gestureCallback.onScrolling();
		scrolled = true;

		// A negative offset reveals the top page; a positive one reveals the bottom page.
		if (t < 0) {
			topPage.setScrollView(t);
		} else if (t > 0) {
			bottomPage.setScrollView(t);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		movePoint.x = ev.getX();
		movePoint.y = ev.getY();

		if (!settled) {
			return super.dispatchTouchEvent(ev);
		}

		if (!moveEnabled) {
			return super.dispatchTouchEvent(ev);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		float currentX = ev.getX();
		float currentY = ev.getY();
		int scrollY = getScrollY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scrolled = false;
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			// 按下位置靠近左边缘时，本次触摸不处理滑动
			if (currentX < edgeWidth){
				touchAllowed = false;
			} else  {
				touchAllowed = true;
			}
			lastY = currentY;
			break;
		case MotionEvent.ACTION_MOVE:
			// 计算手指移动的距离
			float deltaX = movePoint.x - downPoint.x;
			float deltaY = movePoint.y - downPoint.y;

			// 是否是单击事件，不移动的 MOVE 也算
			boolean isClick = !scrolled & Math.abs(deltaY) < 80;
			if (isClick){
				itemClickEnable = true;
				break;
			}

			if (touchAllowed & scrollEnabled) {
				itemClickEnable = false;

				// Moving the finger up 30 px scrolls by +30, revealing the bottom page.
				int y = (int) (lastY - currentY);
				scrollBy(0, y);
				lastY = currentY;
			}
			break;
		case MotionEvent.ACTION_UP:
			gestureCallback.onRelease();
			scrolled = false;

			if (touchAllowed & scrollEnabled) {
				velocityTracker.computeCurrentVelocity(1000);
				// The fast-swipe checks below need the page dragged more than 400 px in the
				// swipe's direction.
				int yVelocity = (int) velocityTracker.getYVelocity();
				// Velocities are px per second. A fast swipe only decides when the page is more
				// than 400 px out; otherwise the threshold checks below apply.
				if (yVelocity < -600 & scrollY > 400) {
					if (gestureCallback != null) {
						gestureCallback.onPass();
					}
				} else if (yVelocity > 600 & scrollY < -400) {
					if (gestureCallback != null) {
						gestureCallback.onDiscard();
					}
				} else {
					if (scrollY < 0) {
						settled = false;
						if (scrollY<= -flipThreshold) {
							if (gestureCallback != null) {
								gestureCallback.onDiscard();
							}
						} else {
							// The duration is proportional to the distance: -60 px on a 1200 px
							// view gives 60 * 800 / 1200 = 40 ms.
							int time = Math.abs(-scrollY) * 800 / height;
							scroller.startScroll(0, scrollY, 0, -scrollY, time);
							postInvalidate();
						}
					} else if (scrollY > 0) {
						settled = false;
						if (scrollY >= flipThreshold) {
							if (gestureCallback != null) {
								gestureCallback.onPass();
							}
						} else {
							int time = Math.abs(scrollY) * 800 / height;
							scroller.startScroll(0, scrollY, 0, -scrollY, time);
							postInvalidate();
						}
					} else {
						settled = true;
					}
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}

			} else {
				// A touch that began at the edge re-enables scrolling for the next gesture.
				touchAllowed = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			gestureCallback.onRelease();
			// A cancelled gesture always animates back to zero, however far it was dragged.
			if (touchAllowed & scrollEnabled) {
				velocityTracker.computeCurrentVelocity(1000);
				if (scrollY < 0) {
					settled = false;
					int time = Math.abs(-scrollY) * 800 / height;
					scroller.startScroll(0, scrollY, 0, -scrollY, time);
					postInvalidate();
				} else if (scrollY > 0) {
					settled = false;
					int time = Math.abs(scrollY) * 800 / height;
					scroller.startScroll(0, scrollY, 0, -scrollY, time);
					postInvalidate();
				} else {
					settled = true;
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
			} else {
				touchAllowed = true;
			}
			break;
		case MotionEvent.ACTION_MASK:
			gestureCallback.onRelease();
			break;
		}
		// Children still receive every event, but returning true keeps the rest of the gesture
		// coming to this view.
		super.dispatchTouchEvent(ev);
		return true;
	}

	public void setMoveEnabled(boolean moveEnabled) {
		this.moveEnabled = moveEnabled;
	}

	/**
	 * True after the last move stayed within the click distance.
	 */
	public boolean getItemClickEnable(){
		return itemClickEnable;
	}

	public void setOnNextPageListener(PlagGestureCallback gestureCallback) {
		this.gestureCallback = gestureCallback;
	}

	public interface PlagGestureCallback {
		/**
		 * 放弃回调
		 */
		void onDiscard();

		/**
		 * 传递回调
		 */
		void onPass();

		/**
		 * 滑动回调
		 */
		void onScrolling();


		/**
		 * 手指离屏回调
		 */
		void onRelease();
	}
}
