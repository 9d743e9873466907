/*
 * Runnable that reports a failed user-info response to the listener as a SINA error with code 0,
 * using the response's message field as the Throwable message.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.model.SocialMedia;
import com.umeng.socialize.net.UserInfoResponse;

class UserInfoErrorRunnable implements Runnable {

    final UmengSinaHandler handler;

    final UMAuthListener listener;

    final UserInfoResponse response;

    UserInfoErrorRunnable(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener, UserInfoResponse userInfoResponse) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
        this.response = userInfoResponse;
    }

    @Override
    public void run() {
        // Both the listener and the response must be non-null by the time run executes.
        this.listener.onError(SocialMedia.SINA, 0, new Throwable(this.response.message));
    }
}
