/*
 * Exposes the notification screen's fragments and titles lists by position, with the count taken
 * from fragments.
 */
package com.elvera.gulucheng.view.activity;

import android.support.v4.app.Fragment;

class NotificationPagerAdapter extends android.support.v4.app.ad {
    final NotificationActivity activity;

    NotificationPagerAdapter(NotificationActivity activity, android.support.v4.app.w fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int b() {
        // The count comes from fragments alone, so titles needs at least as many entries for c to
        // succeed at every position.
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
