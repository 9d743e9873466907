/*
 * Runnable that reports a prepared result map to an auth listener as a completed SINA request with
 * code 0.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.model.SocialMedia;

import java.util.HashMap;

class AuthSuccessRunnable implements Runnable {

    final UmengSinaHandler handler;

    final UMAuthListener listener;

    /**
     * Stored by reference, so changes the creator makes to the map before run executes are what
     * the listener receives.
     */
    final HashMap data;

    AuthSuccessRunnable(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener, HashMap hashMap) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
        this.data = hashMap;
    }

    @Override
    public void run() {
        this.listener.onComplete(SocialMedia.SINA, 0, this.data);
    }
}
