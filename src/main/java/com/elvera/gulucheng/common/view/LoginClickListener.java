/*
 * Click handler that has the AppManager singleton finish all activities and then starts
 * LoginActivity from the context captured at construction.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.auth.activity.LoginActivity;

final class LoginClickListener extends SafeClickListener {

	final Context context;

	LoginClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onSingleClick(View v) {
		// finishAllActivities is called before startActivity, so it runs before LoginActivity has
		// been created.
		AppManager.getInstance().finishAllActivities();

		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

}
