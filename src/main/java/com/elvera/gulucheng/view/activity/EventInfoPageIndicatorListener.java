/*
 * Records the selected pager position in activity.pageIndex, which the more-menu save action
 * reads. It also redraws the indicator dots so only the dot at that position uses vp_hint_1.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.elvera.gulucheng.R;

import java.util.List;

class EventInfoPageIndicatorListener implements ViewPager.e {
	final EventInfoActivity activity;
	/**
	 * This is a raw List whose entries are cast to ImageView, so each one must be an ImageView.
	 */
	final List indicators;

	EventInfoPageIndicatorListener(EventInfoActivity activity, List indicators) {
		this.activity = activity;
		this.indicators = indicators;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void b(int position) {
		// 修改当前页面的指示点
		activity.pageIndex = position;
		for (int i = 0; i < indicators.size(); i++) {
			// With three dots and position 1, dot 1 gets vp_hint_1 and dots 0 and 2 get vp_hint_2.
			if (i == position) {
				((ImageView) indicators.get(i)).setImageResource(R.mipmap.vp_hint_1);
			} else {
				((ImageView) indicators.get(i)).setImageResource(R.mipmap.vp_hint_2);
			}
		}
	}

	@Override
	public void a(int state) {

	}
}
