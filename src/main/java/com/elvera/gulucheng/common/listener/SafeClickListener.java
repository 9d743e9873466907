/*
 * Click listener that drops any click arriving within 500 ms of the last accepted one and passes
 * the rest to onSingleClick.
 */
package com.elvera.gulucheng.common.listener;

import android.view.View;

/**
 * 防止连续点击事件
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public static final long INTERVAL = 500;

    /**
     * Static, so the window is shared by every instance: an accepted click on one view blocks
     * clicks on any other for 500 ms. Dropped clicks leave it unchanged, so clicks at 1000, 1300
     * and 1600 ms run only the first and last.
     */
    private static long lastTime = 0;

    @Override
    public void onClick(View v) {
        if (!isDoubleClick()) {
            onSingleClick(v);
        }
    }

    /**
     * 是否连续点击事件
     */
    private boolean isDoubleClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();
        if (time - lastTime < INTERVAL) {
            flag = true;
        } else {
            lastTime = time;
        }
        return flag;
    }

    /**
     * 核心点击事件
     */
    public abstract void onSingleClick(View v);
}
