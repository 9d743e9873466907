/*
 * Handles the gender screen. Back leaves it, and each choice marks the picked option, stores "1"
 * or "2" in activity.gender, shows the loading dialog and asks the presenter to save.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class SettingSexClickListener extends DebouncedClickListener {
	final SettingSexActivity activity;

	SettingSexClickListener(SettingSexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		switch (v.getId()) {

			case R.id.btn_login_back:
				activity.finishWithExitAnimation();
				break;
			case R.id.choose_man:
				activity.mTagMan.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the hidden tag's space, so the row layout does
				// not shift.
				activity.mTagWoman.setVisibility(View.INVISIBLE);
				activity.gender = "1";
				activity.loadingDialog.show();
				// updateGender takes no argument, so the new value is placed in activity.gender
				// just before the call.
				activity.presenter.updateGender();
				break;
			case R.id.choose_woman:
				activity.mTagMan.setVisibility(View.INVISIBLE);
				activity.mTagWoman.setVisibility(View.VISIBLE);
				activity.gender = "2";
				activity.loadingDialog.show();
				activity.presenter.updateGender();

				break;
		}
	}
}
