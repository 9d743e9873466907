/*
 * Copies the title text to the system clipboard on long press and confirms with a toast.
 */
package com.elvera.gulucheng.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.util.ToastUtil;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;
    final TextView titleView;

    CopyTextLongClickListener(MainActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public boolean onLongClick(View v) {
        // Leading and trailing whitespace is trimmed before copying.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(titleView.getText().toString().trim());
        ToastUtil.showMessage(activity.getString(R.string.copy_success));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
