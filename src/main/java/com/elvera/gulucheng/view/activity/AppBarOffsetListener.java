/*
 * Swaps the toolbar title between the viewed user's nickname and a back label as the app bar
 * collapses.
 */
package com.elvera.gulucheng.view.activity;

import android.support.design.widget.AppBarLayout;

import com.elvera.gulucheng.R;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final OtherUserDetailsActivity activity;

    AppBarOffsetListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The nickname shows only in the last 18% of travel. With a scroll range of 500 the
        // threshold is 410, so an offset of -450 shows the nickname and -300 shows the back label.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange()
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.82) {
            //折叠事件
            activity.mTitle.setText(activity.mNickname.getText());
        } else {
            activity.mTitle.setText(activity.getString(R.string.back));
        }
    }
}
