/*
 * Switches the toolbar title as the app bar collapses: the nickname appears once at least 82% of
 * the scroll range is used, and the back label shows otherwise.
 */
package com.elvera.gulucheng.view.activity;

import android.support.design.widget.AppBarLayout;

import com.elvera.gulucheng.R;

class PersonalCenterOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final PersonalCenterActivity activity;

    PersonalCenterOffsetListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Math.abs makes the check independent of the offset's sign. Example: a range of 500 gives
        // a threshold of 410, so an offset of -450 shows the nickname and -200 shows the back
        // label.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange()
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.82) {
            activity.title.setText(activity.mNickName.getText());
        } else {
            activity.title.setText(activity.getString(R.string.back));
        }
    }
}
