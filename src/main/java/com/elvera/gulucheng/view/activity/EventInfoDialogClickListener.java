/*
 * Runs the confirmed choice of the activity's delete dialog: action 0 reports the event with the
 * reason number kept in pageSize, action 1 deletes it, and the dialog is dismissed whatever the
 * action value.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class EventInfoDialogClickListener extends DebouncedClickListener {
	final EventInfoActivity activity;
	final int action;
	EventInfoDialogClickListener(EventInfoActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onDebouncedClick(View v) {
		if (action == 0) {
			activity.presenter.reportEvent(activity.eventInfo.getEid(), activity.pageSize);
		} else if (action == 1) {
			activity.presenter.deleteEvent(activity.eventInfo.getEid());
		}
		activity.deleteDialog.dismiss();
	}
}
