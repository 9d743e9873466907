/*
 * Supplies a fixed three pages to the guide ViewPager from the activity's pages list, and uses
 * each page view itself as the page's key object.
 */
package com.elvera.gulucheng.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed, so activity.pages must hold at least three views or instantiateItem
        // fails on a missing index.
        return 3;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the same view that it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container,
                            int position, Object object) {
        container.removeView(activity.pages.get(position));
    }
}
