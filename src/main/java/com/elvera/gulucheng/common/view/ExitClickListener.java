/*
 * Click handler that, on each click SafeClickListener passes to onSingleClick, asks the AppManager
 * singleton to exit the app using the context captured at construction.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.view.View;

import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.listener.SafeClickListener;

final class ExitClickListener extends SafeClickListener {

	final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onSingleClick(View v) {
		AppManager.getInstance().exitApp(context);
	}

}
