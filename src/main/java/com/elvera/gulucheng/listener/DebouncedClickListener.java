/*
 * Drops any click arriving within 500 ms of the last accepted one; lastClickTime is static, so
 * that window is shared by every instance.
 */
package com.elvera.gulucheng.listener;

import android.view.View;

/**
 * 去抖的点击事件
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        if (!isDoubleClick()) {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // A dropped click leaves lastClickTime unchanged: accepted at 1000, a click at 1400 is
        // dropped and one at 1500 passes.
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
