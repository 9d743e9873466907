/*
 * Auth listener that turns a completed authorization into a user-info fetch. onComplete ignores
 * its arguments and queues an AuthCompleteRunnable through QueuedWork.runInBackground, which calls
 * the handler's fetchUserInfo with the wrapped listener. Errors are logged and then, like cancels,
 * passed straight through.
 */
package com.umeng.socialize.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.model.SocialMedia;
import com.umeng.socialize.utils.SocializeLog;

import java.util.Map;

class QueuedAuthListener implements UMAuthListener {

    final UMAuthListener listener;

    final UmengSinaHandler handler;

    QueuedAuthListener(UmengSinaHandler umengSinaHandler, UMAuthListener uMAuthListener) {
        this.handler = umengSinaHandler;
        this.listener = uMAuthListener;
    }

    @Override
    public void onComplete(SocialMedia socialMedia, int i, Map map) {
        QueuedWork.runInBackground(new AuthCompleteRunnable(this));
    }

    @Override
    public void onError(SocialMedia socialMedia, int i, Throwable th) {
        // th must be non-null here, since getMessage is called before the error is forwarded.
        SocializeLog.log("xxxxxx t=" + th.getMessage());
        this.listener.onError(socialMedia, i, th);
    }

    @Override
    public void onCancel(SocialMedia socialMedia, int i) {
        this.listener.onCancel(socialMedia, i);
    }
}
