/*
 * Shows the comment editor only while the pager is on page 0 and hideCommentEditor is false, and
 * hides it on every other page; both a methods do nothing.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class EventInfoPageChangeListener implements ViewPager.e {
	final EventInfoActivity activity;

	EventInfoPageChangeListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void b(int position) {
		// For example, page 1 hides the editor even when hideCommentEditor is false.
		if (position == 0 && !activity.hideCommentEditor) {
			activity.mCommentEditor.setVisibility(View.VISIBLE);
		} else {
			activity.mCommentEditor.setVisibility(View.GONE);
		}
	}

	@Override
	public void a(int state) {

	}
}
