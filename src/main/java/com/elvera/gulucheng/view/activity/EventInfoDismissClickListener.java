/*
 * Closes the activity's delete dialog without running either action that
 * EventInfoDialogClickListener performs.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class EventInfoDismissClickListener extends DebouncedClickListener {
	final EventInfoActivity activity;

	EventInfoDismissClickListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
