package com.elvera.gulucheng.common.view.wheel;

/**
 * Told each time the current item of a wheel changes, also while it scrolls.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
