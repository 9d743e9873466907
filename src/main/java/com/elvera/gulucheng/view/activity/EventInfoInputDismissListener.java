package com.elvera.gulucheng.view.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * Toggles the soft keyboard when the popup closes. As a toggle, it hides the keyboard only if it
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
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
