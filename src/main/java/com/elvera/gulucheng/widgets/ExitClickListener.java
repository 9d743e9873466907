package com.elvera.gulucheng.widgets;

import android.content.Context;
import android.view.View;

import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.listener.DebouncedClickListener;

final class ExitClickListener extends DebouncedClickListener {

	final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDebouncedClick(View v) {
		// Hands the whole exit to AppManager, using the dialog's context.
		AppManager.getInstance().exitApp(context);
	}

}
