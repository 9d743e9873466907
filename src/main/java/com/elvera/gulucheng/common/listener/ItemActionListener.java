/*
 * Callback pair telling a caller whether an item action was confirmed or cancelled.
 */
package com.elvera.gulucheng.common.listener;

public interface ItemActionListener {

    void onCancel();

    void onConfirm();
}
