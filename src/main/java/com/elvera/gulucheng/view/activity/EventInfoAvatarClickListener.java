/*
 * Opens a profile screen for the event's author on a tap, picking PersonalCenterActivity when the
 * logged-in user is the author and OtherUserDetailsActivity otherwise. Nothing happens when
 * activity.userId already equals the author's uid.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class EventInfoAvatarClickListener extends DebouncedClickListener {
	final EventInfoActivity activity;

	EventInfoAvatarClickListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		// getUid is turned into a string with String.valueOf, so a uid of 42 is compared as "42"
		// against the string ids.
		if (!activity.userId.equals(String.valueOf(activity.eventInfo.getUid()))) {
			if (MyApplication.user.getId().equals(String.valueOf(activity.eventInfo.getUid()))) {
				activity.openActivity(PersonalCenterActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("userId", String.valueOf(activity.eventInfo.getUid()));
				activity.openActivityWithBundle(OtherUserDetailsActivity.class, bundle);
			}
		}
	}
}
