package com.elvera.gulucheng.common.utils;

/**
 * Double press to exit: a press counts as confirmed within 2 seconds of the marked one.
 */
public class ExitHelper {

    private long lastPressTime;

    public boolean isExitConfirmed() {
        return System.currentTimeMillis() - lastPressTime < 2000;
    }

    public void markExitPressed() {
        lastPressTime = System.currentTimeMillis();
    }
}
