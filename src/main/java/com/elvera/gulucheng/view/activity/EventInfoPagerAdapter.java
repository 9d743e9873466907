/*
 * Exposes the activity's fragments list, and the matching tabTitles, to a pager, looked up by
 * position.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.w;

class EventInfoPagerAdapter extends ad {
	final EventInfoActivity activity;

	EventInfoPagerAdapter(EventInfoActivity activity, w wm) {
		super(wm);
		this.activity = activity;
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}

	@Override
	public Fragment a(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public CharSequence c(int position) {
		// tabTitles is indexed like fragments, so it needs an entry for every fragment position or
		// get throws.
		return activity.tabTitles.get(position);
	}
}
