/*
 * When the female option becomes checked, stores its code in activity.city and darkens the
 * option's text. The finish button passes that field as the last argument of submitUserInfo.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.elvera.gulucheng.R;

class FemaleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PerfectUserInfoActivity activity;

    FemaleCheckedListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here; the male listener writes its own code when that option
        // turns on.
        if (isChecked) {
            // "0" is the code sent for the female option
            activity.city = "0";
            activity.mRbWoman.setTextColor(activity.getResources().getColor(R.color.color_444444));
        }
    }
}
