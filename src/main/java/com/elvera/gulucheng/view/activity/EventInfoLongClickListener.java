/*
 * Copies the trimmed text of activity.mText to the clipboard on a long press and shows a
 * confirmation toast.
 */
package com.elvera.gulucheng.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.ToastUtil;

class EventInfoLongClickListener implements View.OnLongClickListener {
	final EventInfoActivity activity;

	EventInfoLongClickListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(activity.mText.getText().toString().trim());
		ToastUtil.showMessage(activity.getString(R.string.copy_success));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
