/*
 * Pager adapter backed by the activity's fragments and titles lists. Each position indexes both
 * lists, so they must hold the same number of entries in the same order.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.app.Fragment;

class PersonalPagerAdapter extends android.support.v4.app.ad {

    final PersonalCenterActivity activity;

    PersonalPagerAdapter(PersonalCenterActivity activity, android.support.v4.app.w fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int b() {
        // The count is the fragments list's size, so titles needs at least that many entries.
        return activity.fragments.size();
    }

    @Override
    public Fragment a(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence c(int position) {
        return activity.titles.get(position);
    }
}
