/*
 * Updates the guide screen's page indicators and its finish button whenever the ViewPager settles
 * on a page, working directly on views held by the owning GuideActivity.
 */
package com.elvera.gulucheng.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvera.gulucheng.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the indicator at the selected position gets the hint image; every other indicator
        // gets hint1.
        for (int i = 0; i < activity.indicatorImages.size(); i++) {
            if (i == position)
                activity.indicatorImages.get(i).setImageResource(R.mipmap.hint);
            else activity.indicatorImages.get(i).setImageResource(R.mipmap.hint1);
        }
        // Position 2 is the last of the three pages the adapter reports. Only that page shows the
        // finish button and attaches a new GoLoginClickListener to it.
        if (position == 2) {
            activity.mGguideOver.setVisibility(View.VISIBLE);
            activity.mGguideOver.setOnClickListener(new GoLoginClickListener(this));
        } else activity.mGguideOver.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
