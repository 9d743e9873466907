/*
 * Runnable that, when run, asks the queued listener's handler to fetch user info for that
 * listener's wrapped callback.
 */
package com.umeng.socialize.handler;

class AuthCompleteRunnable implements Runnable {

    final QueuedAuthListener authListener;

    AuthCompleteRunnable(QueuedAuthListener queuedAuthListener) {
        this.authListener = queuedAuthListener;
    }

    @Override
    public void run() {
        this.authListener.handler.fetchUserInfo(this.authListener.listener);
    }
}
