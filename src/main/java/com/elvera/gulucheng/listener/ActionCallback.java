/*
 * Implementers receive one of two notifications: the choice was dismissed or confirmed.
 */
package com.elvera.gulucheng.listener;

/**
 * 执行选项的回调
 */
public interface ActionCallback {
    void onDismiss();

    void onConfirm();
}
