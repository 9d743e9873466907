/*
 * Turns multi-touch events into rotation steps. Each move is compared against the slope between
 * the first two pointers that was recorded when a pointer went down or up. The change in angle and
 * the pointers' midpoint go to the callback.
 */
package com.elvera.gulucheng.widgets.photoView;

import android.view.MotionEvent;

public class RotationGestureDetector {

	private RotationCallback listener;

	private float firstX;
	private float firstY;
	private float secondX;
	private float secondY;

	private float lastSlope;
	private float currentSlope;

	public RotationGestureDetector(RotationCallback listener) {
		super();
		this.listener = listener;
	}


	public void handleEvent(MotionEvent event){
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 2) {
				lastSlope = computeSlope(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				currentSlope = computeSlope(event);
				double a;
				// atan returns angles in -90..90, so passing through vertical flips the result by
				// about 180. For example, going from 89 to -89 gives -178, which the 120-degree
				// limit below drops.
				a = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));

				// Ignore jumps that are too large to be a real rotation
				if(Math.abs(a) <= 120) {
					listener.onRotate((float) a, (secondX + firstX) / 2, (secondY + firstY) / 2);
				}
				lastSlope = currentSlope;
			}
			break;
		default:
			break;
		}
	}

	private float computeSlope(MotionEvent event) {
		firstX = event.getX(0);
		firstY = event.getY(0);

		secondX = event.getX(1);
		secondY = event.getY(1);

		// Stores both pointer positions as a side effect; the callback's midpoint uses them. Equal
		// x values give an infinite slope, whose atan is ±90 degrees.
		return (float) ((secondY - firstY) / (secondX - firstX));
	}

}
