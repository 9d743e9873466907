/*
 * Runnable that builds and shows a SINA AuthDialog on the handler's activity. It wraps the
 * listener in ForwardingAuthListener, so a completed dialog saves its auth data before the
 * caller's listener is told.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.model.SocialMedia;
import com.umeng.socialize.view.AuthDialog;

class ShowSinaAuthRunnable implements Runnable {

    final UmengSinaHandler handler;

    final UMAuthListener listener;

    ShowSinaAuthRunnable(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
    }

    @Override
    public void run() {
        AuthDialog authDialog = new AuthDialog(this.handler.activityRef.get(), SocialMedia.SINA, new ForwardingAuthListener(this.handler, this.listener));
        authDialog.setRedirectPath("sina2/main?uid");
        authDialog.show();
    }
}
