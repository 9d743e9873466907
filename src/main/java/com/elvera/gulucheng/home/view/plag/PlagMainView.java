/*
 * Turns vertical drags over its middle content into a scroll of the whole view, revealing one of
 * two hint pages placed directly above and below it. dispatchTouchEvent tracks each gesture and
 * scrolls with scrollBy once the finger has moved far enough. onScrollChanged passes the offset to
 * the page being revealed. On release, a drag of at least a third of the height calls the top card
 * listener of the SwipeFlingView (up to onLeft, down to onRight); shorter drags spring back
 * through the OverScroller, which computeScroll advances each frame. While that animation runs,
 * scrollFinished is false and touches pass straight to the children. setOverlayViews must be
 * called before the first touch.
 */
package com.elvera.gulucheng.home.view.plag;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.home.view.FBAView;
import com.elvera.gulucheng.home.view.MyViewPager;
import com.elvera.gulucheng.home.view.swipecards.SwipeFlingView;

public class PlagMainView extends RelativeLayout{

    private int width;
    private int height;
	private PlagNextPage topPage;//上页
	private PlagNextPage bottomPage;//底页
	private ViewGroup middleView;

	private VelocityTracker velocityTracker;

    private OverScroller scroller;
    private static final int FLING_DURATION_SCALE = 600;
    /**
     * Spring-back time in ms for an offset of one full view height; shorter offsets get
     * proportionally less time.
     */
    private static final int SNAP_DURATION_SCALE = 800;
    private float lastTouchY; // 上次触点的y坐标
    /**
     * One third of the height, set in onSizeChanged; a release at or past this offset fires the
     * card listener instead of springing back.
     */
    private int snapThreshold;
    /**
     * True when no spring-back animation is running; false blocks gesture tracking in
     * dispatchTouchEvent until computeScroll sees the scroller finish.
     */
    private boolean scrollFinished;
    
    private SwipeFlingView swipeView;
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    private int edgeSlop;//边缘触摸敏感范围值
    private boolean edgeSwipeAllowed;//边缘触摸是否进入移动状态
    private LinearLayout overlayLayout;//上下滑覆盖的View
    private FBAView overlayView;
    private int reservedIntO;
    private boolean gestureEnabled;
    private boolean moveEnabled = true;
    /**
     * Set by any scroll change. Once true, MOVE events keep scrolling even if the finger comes
     * back inside the tap radius. Reset on DOWN, UP and CANCEL.
     */
    private boolean contentScrolled;
    /**
     * True while the current gesture still counts as a tap; cleared as soon as a MOVE scrolls the
     * view.
     */
    private boolean itemClickEnabled;
    private MyViewPager pager;
    private int reservedIntR;
    private int reservedIntQ;
    private int reservedIntP;
    
    
	public PlagMainView(Context context) {
		super(context);
		init(context);
	}
	
	public PlagMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PlagMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context c) {
		scrollFinished = true;
		scroller = new OverScroller(c);
		edgeSlop = DensityUtils.dip2px(c, 20);
		edgeSwipeAllowed = true;
		gestureEnabled = true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame moves the view to the scroller's current Y and schedules another frame; once
		// the scroller reports no more offset, gestures are re-enabled.
		if(scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		} else {
			scrollFinished = true;
		}
	}
	
	/**
	 * Expects exactly this child order: top page, middle content, bottom page. It relies on width
	 * and height already set by onSizeChanged.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		topPage = (PlagNextPage) this.getChildAt(0);
		middleView = (ViewGroup) this.getChildAt(1);
		bottomPage = (PlagNextPage) this.getChildAt(2);

		// 上下两页均可见
		topPage.setVisibility(View.VISIBLE);
		bottomPage.setVisibility(View.VISIBLE);
		// The top page sits just above the visible area and the bottom page just below it, so a
		// negative scrollY reveals the top page and a positive one the bottom page.
		topPage.layout(0, -height, width, 0);
		middleView.layout(0, 0, width, height);
		bottomPage.layout(0, height, width, 2 * height);
		
		View tv = topPage.getChildAt(0);
		View bv = bottomPage.getChildAt(0);
		int th = tv.getMeasuredHeight();
		int bh = bv.getMeasuredHeight();
		// The top page's inner child is aligned to that page's bottom edge and the bottom page's
		// to its top edge, so both stay next to the middle view as it scrolls.
		tv.layout(0, height - th, width, height);
		bv.layout(0, 0, width, bh);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Example: a height of 1200 px gives a threshold of 400 px.
		snapThreshold = height/3;
	}
	
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		//拖动中Y发生变化的时候，设置ViewPager不可滑动
		if(pager != null && scrollFinished){
			pager.setPagingEnabled(false);
		}
		contentScrolled = true;
		// At offset 0 neither page is updated.
		if(t < 0) {
			topPage.setScrollView(t);//传入滑动值
		} else if(t > 0) {
			bottomPage.setScrollView(t);//传入滑动值
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		//当前触点的坐标值
		currentPoint.x = ev.getX();
		currentPoint.y = ev.getY();
		// During spring-back, or when moving is disabled, events go to the children without
		// tracking and with their own return value.
		if (!scrollFinished){
		    return super.dispatchTouchEvent(ev);
		}else if(!moveEnabled){
		    //滑动全局设置
		    return super.dispatchTouchEvent(ev);
		}

		if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // The offset before this event is handled; UP and CANCEL use it to decide between
        // triggering and springing back.
        int yOffset = getScrollY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
        	itemClickEnabled = true;
            overlayLayout.setVisibility(View.VISIBLE);
        	contentScrolled = false;
	        downPoint.x = ev.getX();
	    	downPoint.y = ev.getY();
            // A gesture starting within 20dp of the left edge never scrolls vertically, leaving
            // that strip to other handlers.
            if(x < edgeSlop)
            {
            	//除去边界敏感范围的触摸
                edgeSwipeAllowed = false;
            } else{
            	edgeSwipeAllowed = true;
            }
            lastTouchY = y;
            break;
        case MotionEvent.ACTION_CANCEL:
            if (pager != null){
                //恢复ViewPager的可滑动状态
                pager.setPagingEnabled(true);
            }
            if (overlayView != null) {
                overlayLayout.setVisibility(View.GONE);
                overlayView.setScrollY(0);
            }
            contentScrolled = false;
            // Unlike UP, a cancel always springs back from either side and never fires the card
            // listener.
            if (edgeSwipeAllowed && gestureEnabled) {
            	velocityTracker.computeCurrentVelocity(1000);

                if (yOffset < 0) {
                    scrollFinished = false;
                    // Example: height 1200 and offset -300 give 300 * 800 / 1200 = 200 ms to
                    // scroll back to 0.
                    int springBackDuration = (-yOffset) * SNAP_DURATION_SCALE / height;
                    scroller.startScroll(0, yOffset, 0, -yOffset,
                            springBackDuration);
                    postInvalidate();
                } else if (yOffset > 0) {
                    scrollFinished = false;
                    int springBackDuration = yOffset * SNAP_DURATION_SCALE / height;
                    scroller.startScroll(0, yOffset, 0, -yOffset,
                            springBackDuration);
                    postInvalidate();
                } else {
                    scrollFinished = true;
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            } else {
                edgeSwipeAllowed = true;
            }
            break;
        case MotionEvent.ACTION_MASK:
             if(pager != null){
                 pager.setPagingEnabled(true);
             }
             break;
        case MotionEvent.ACTION_UP:
            if (pager != null){
                //手指放开的时候，恢复ViewPager的可滑动状态
                pager.setPagingEnabled(true);
            }
            if (overlayView != null) {
                overlayLayout.setVisibility(View.GONE);
                overlayView.setScrollY(0);
            }
            contentScrolled = false;
            if (edgeSwipeAllowed && gestureEnabled) {
            	velocityTracker.computeCurrentVelocity(1000);

				if (yOffset < 0) {// 顶页露出的情况
					scrollFinished = false;
					// No animation is started here, so scrollFinished stays false until a later
					// computeScroll finds the scroller idle.
					if (yOffset <= -snapThreshold) {
						if (swipeView != null) {
							swipeView.getTopCardListener().onLeft();
						}
                    } else {
                        int springBackDuration = (-yOffset) * SNAP_DURATION_SCALE / height;
                        scroller.startScroll(0, yOffset, 0, -yOffset,
								springBackDuration);
						postInvalidate();
					}
				} else if (yOffset > 0) {// 底页露出的情况
                    scrollFinished = false;
					// Mirror of the top case: a drag of a third of the height or more toward the
					// bottom page fires onRight.
					if (yOffset >= snapThreshold) {
						if (swipeView != null) {
							swipeView.getTopCardListener().onRight();
						}
					} else {
                        int springBackDuration = yOffset * SNAP_DURATION_SCALE / height;
                        scroller.startScroll(0, yOffset, 0, -yOffset,
                                springBackDuration);
                        postInvalidate();
                    }                    
                } else {
                    scrollFinished = true;
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            } else {
                edgeSwipeAllowed = true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if(overlayView != null){
                overlayView.setScrollY(yOffset);
            }
			float xDiff = currentPoint.x - downPoint.x;
			float yDiff = currentPoint.y - downPoint.y;
			// A drag under 80 px vertically from the down point counts as a tap. lastTouchY is not
			// updated in this branch, so the first scroll step covers all movement since DOWN.
			if (!contentScrolled & Math.abs(yDiff) < 80) {
				//位移较小，视为点击
				itemClickEnabled = true;
			} else {
				if (edgeSwipeAllowed & gestureEnabled) {
					itemClickEnabled = false;
					// A finger moving down 30 px gives scrollBy(0, -30), which reveals more of the
					// top page.
					scrollBy(0, (int) (lastTouchY - y));//滑动方法
                    lastTouchY = y;
                }
            }
            break;
        }
        
        // Children still receive every event, but while tracking this view always reports the
        // event as handled.
        super.dispatchTouchEvent(ev);
        return true;
    }
	
	/**
	   * 设置是否允许滑动
	   */
	public void setMoveEnabled(boolean moveEnabled) {
	     this.moveEnabled = moveEnabled;
	 }
	   
	 /**
	  * Lets item click handlers ignore a touch that turned into a vertical drag.
	  */
	 public boolean getItemClickEnable(){
		 return itemClickEnabled;
	 }
	  
	 public void setPicVp(MyViewPager pager) {
	     this.pager = pager;
	 }
	   
	 /**
	  * Required before the first touch, because ACTION_DOWN shows the layout without a null check.
	  * ACTION_MOVE keeps the overlay view's scroll in step with this view's.
	  */
	 public void setOverlayViews(LinearLayout layout, FBAView overlayView) {
	       this.overlayView = overlayView;
	       this.overlayLayout = layout;
	 }
	 
	 public void setParentView(SwipeFlingView swipeFlingView){
		 this.swipeView = swipeFlingView;
	 }

}
