/*
 * Auth listener wrapper that saves a successful result before passing it on. On completion it
 * stores the result map through the handler's SINA preferences and commits, then forwards to the
 * wrapped listener. Cancel and error are only forwarded. A null wrapped listener is allowed, and
 * then every callback does nothing except the save on completion.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.model.SocialMedia;

import java.util.Map;

class ForwardingAuthListener implements UMAuthListener {

    final UmengSinaHandler handler;
    private UMAuthListener listener = null;

    ForwardingAuthListener(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
    }

    @Override
    public void onCancel(SocialMedia socialMedia, int i) {
        if (this.listener != null) {
            this.listener.onCancel(socialMedia, i);
        }
    }

    @Override
    public void onComplete(SocialMedia socialMedia, int i, Map map) {
        this.handler.sinaPreferences.setAuthData(map).commit();
        if (this.listener != null) {
            this.listener.onComplete(socialMedia, i, map);
        }
    }

    @Override
    public void onError(SocialMedia socialMedia, int i, Throwable th) {
        if (this.listener != null) {
            this.listener.onError(socialMedia, i, th);
        }
    }
}
