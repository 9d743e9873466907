/*
 * Handles debounced clicks on the profile-completion screen: the city picker's ok and dismiss
 * buttons, opening that picker, and the finish button. The picker's wheels write defaultProvince
 * and defaultCity, which ok copies into the location field. The finish button then checks
 * nickname, location and gender before passing them to the presenter, with the gender code taken
 * from activity.city.
 */
package com.elvera.gulucheng.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class PerfectUserInfoClickListener extends DebouncedClickListener {

    final PerfectUserInfoActivity activity;

    PerfectUserInfoClickListener(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()) {

            case R.id.ok:
                // Both parts must be non-empty and are joined with a dash. A picker closed without
                // a province or a city leaves the earlier location text and colour as they were.
                if (!TextUtils.isEmpty(activity.defaultProvince) && !TextUtils.isEmpty(activity.defaultCity)) {
                    activity.mLocation.setText(activity.defaultProvince + "-" + activity.defaultCity);
                    activity.mLocation.setTextColor(activity.getResources().getColor(R.color.color_444444));
                }
                // The dialog closes whether or not a location was written.
                activity.cityDialog.dismiss();
                break;

            case R.id.dismiss:
                activity.cityDialog.dismiss();
                break;

            case R.id.btn_finish_reg:
                // Each value is trimmed first, so a nickname of only spaces counts as empty.
                if (!TextUtils.isEmpty(activity.mSettingNickname.getText().toString().trim()) &&
                        !TextUtils.isEmpty(activity.mLocation.getText().toString().trim()) &&
                        (activity.mRbMan.isChecked() || activity.mRbWoman.isChecked())) {
                    // Example: " ab " trims to "ab", which has length 2, so the too-short message
                    // shows and nothing is sent; "abc" passes.
                    if (activity.mSettingNickname.getText().toString().trim().length() >= 3) {
                        // Argument order: nickname, location text, null for the third value, then
                        // the gender code set by the check listeners.
                        activity.presenter.submitUserInfo(
                                activity.mSettingNickname.getText().toString().trim(),
                                activity.mLocation.getText().toString().trim(),
                                null,
                                activity.city);
                    } else {
                        ToastUtil.showMessage(activity.getString(R.string.nickname_too_short));
                    }
                } else if (TextUtils.isEmpty(activity.mSettingNickname.getText().toString().trim())) {
                    ToastUtil.showMessage(activity.getString(R.string.please_setting_your_nickname));
                } else if (!activity.mRbMan.isChecked() && !activity.mRbWoman.isChecked()) {
                    ToastUtil.showMessage(activity.getString(R.string.please_choose_your_sex));
                } else if (TextUtils.isEmpty(activity.mLocation.getText().toString().trim())) {
                    ToastUtil.showMessage(activity.getString(R.string.please_choose_your_location));
                }
                break;

            case R.id.location:
                activity.showCityPicker();
                break;

            default:
                break;
        }
    }

}
