package com.elvera.gulucheng.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.view.activity.LoginActivity;

final class LoginClickListener extends DebouncedClickListener {

	final Context context;

	LoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDebouncedClick(View v) {
		// Other activities are finished before the login screen starts.
		AppManager.getInstance().finishAllActivities();

		// No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity context.
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

}
