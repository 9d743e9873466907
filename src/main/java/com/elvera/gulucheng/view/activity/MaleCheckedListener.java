/*
 * When the male option becomes checked, stores its code in activity.city and sets the option's
 * text to the darker colour. The finish button later sends that field as the last submitUserInfo
 * argument.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.CompoundButton;

import com.elvera.gulucheng.R;

class MaleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PerfectUserInfoActivity activity;

    MaleCheckedListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition acts; the female listener sets its own code.
        if (isChecked) {
            // "1" is the code sent for the male option
            activity.city = "1";
            activity.mRbMan.setTextColor(activity.getResources().getColor(R.color.color_444444));
        }
    }
}
