package com.elvera.gulucheng.view.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * Hides the soft keyboard when the popup closes. It hides the keyboard only if it
 * is showing.
 */
class EventInfoInputDismissListener implements PopupWindow.OnDismissListener {
	final EventInfoActivity activity;

	EventInfoInputDismissListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		//取消弹出
		activity.inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
