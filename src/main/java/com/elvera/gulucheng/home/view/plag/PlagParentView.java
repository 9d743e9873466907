/*
 * Wraps a PlagMainView and watches every touch without consuming it, passing each event on to its
 * children. A gesture counts as a click if the last MOVE stays under 10 px from the down point. On
 * a click release in NEXTPAGE_MODE, below clickYLimit and outside both bounds rectangles, the mode
 * switches to BROWSE_MODE and observers registered through addModeObserver are notified.
 * setOperateMode notifies the same way, and all observers are removed when the view detaches.
 */
package com.elvera.gulucheng.home.view.plag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Observable;
import java.util.Observer;

public class PlagParentView extends FrameLayout {
	
	private PlagMainView mainView;
	
	/**
	 * Height of the strip at the top of the content view that a click may not use to leave
	 * next-page mode; set it before layout.
	 */
	private int contentNoClickHeight;
	private Rect nextPageBounds = new Rect();
	private Rect contentBounds = new Rect();
	
	private int clickYLimit;
	
	
	public enum OperateMode {
		
		/** 浏览状态 */
		BROWSE_MODE,
		/** 下一页状态 */
		NEXTPAGE_MODE
		
	}
	
	private OperateMode operateMode = OperateMode.NEXTPAGE_MODE;
	
	private ModeNotifier modeNotifier = new ModeNotifier();
	
	public class ModeNotifier extends Observable {

		private OperateMode mode;
		
		/**
		 * setChanged is called outside the check, so observers are notified on every call, even
		 * when the mode is unchanged.
		 */
		public void setMode(OperateMode currMode) {
			if(this.mode != currMode) {
				this.mode = currMode;
			}
			setChanged();
			notifyObservers();
		}
		
		public OperateMode getMode() {
			return this.mode;
		}
	}
	
	public PlagParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		mainView = (PlagMainView) this.getChildAt(0);
		ViewGroup group = (ViewGroup) mainView.getChildAt(1);
		View view = group.getChildAt(0); 
		// The rectangle is the content view's top strip, using the content view's left, top and
		// right as they come back from getLeft, getTop and getRight. With a height of 0 it
		// contains no point.
		contentBounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + contentNoClickHeight);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = true;
		switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int)ev.getX();
				downY = (int)ev.getY();
				clickCandidate = true;
			break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				int dx = Math.abs(x - downX);
				int dy = Math.abs(y - downY);
				// Only the latest move counts: under 10 px from the down point makes a click. A
				// tap with no MOVE event stays a click.
				float distance = (float)Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
				if(distance < 10) {
					clickCandidate = true;//移动距离很小，视为点击
				} else {
					clickCandidate = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				int upx = (int) ev.getX();
				int upy = (int) ev.getY();
				if(clickCandidate) {
					// All four conditions must hold; any other release leaves the mode as it is.
					if(operateMode == OperateMode.NEXTPAGE_MODE 
					   && upy > clickYLimit 
					   && !nextPageBounds.contains(upx, upy) 
					   && !contentBounds.contains(upx, upy)) {
						operateMode = OperateMode.BROWSE_MODE;
						modeNotifier.setMode(operateMode);
					}
				}
				pendingClick = false;
				break;
			default:
			    break;
		}
		// The result always comes from the children, so this view never consumes or blocks an
		// event itself.
		handled = super.dispatchTouchEvent(ev);
		return handled;
	}
	
	private int downX,downY;
	private boolean clickCandidate;
	boolean pendingClick;
	
	public void setContentNoClickHeight(int contentNoClickHeight) {
		this.contentNoClickHeight = contentNoClickHeight;
	}
	
	public OperateMode getOperateMode() {
		return this.operateMode;
	}
	/**
	 * Notifies observers even when the mode is unchanged.
	 */
	public void setOperateMode(OperateMode mode) {
		this.operateMode = mode;
		modeNotifier.setMode(operateMode);
	}
	
	public void addModeObserver(Observer obs) {
		modeNotifier.addObserver(obs);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops every observer so none of them is called after the view leaves the window.
		modeNotifier.deleteObservers();
	}

}
