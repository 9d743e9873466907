/*
 * Runnable that reports a SINA auth failure to the listener with code 0 and a fixed Throwable
 * message marking a null response; the listener must be non-null.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.model.SocialMedia;

class NullResponseErrorRunnable implements Runnable {

    final UmengSinaHandler handler;
    final UMAuthListener listener;

    NullResponseErrorRunnable(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
    }

    @Override
    public void run() {
        this.listener.onError(SocialMedia.SINA, 0, new Throwable("resp = null"));
    }
}
