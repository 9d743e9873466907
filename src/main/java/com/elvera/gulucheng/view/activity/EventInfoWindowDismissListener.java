/*
 * Restores the activity's background alpha to 1, fully opaque, when the popup closes.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

class EventInfoWindowDismissListener implements PopupWindow.OnDismissListener {
	final EventInfoActivity activity;

	EventInfoWindowDismissListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

		activity.setBackgroundAlpha(1f);
	}
}
