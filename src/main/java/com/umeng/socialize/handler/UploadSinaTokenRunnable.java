/*
 * Runnable that sends a SINA token upload request built from an auth result Bundle. It copies the
 * uid (as usid), access_token, refresh_token and expires_in strings into a PlatformTokenUploadReq
 * addressed to "sina", then sends it with RequestSender.send.
 */
package com.umeng.socialize.handler;

import android.os.Bundle;

import com.umeng.socialize.net.PlatformTokenUploadReq;
import com.umeng.socialize.net.RequestSender;

class UploadSinaTokenRunnable implements Runnable {

    final UmengSinaHandler handler;
    final Bundle bundle;

    UploadSinaTokenRunnable(UmengSinaHandler umengSinaHandler, Bundle bundle) {
        this.handler = umengSinaHandler;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        PlatformTokenUploadReq platformTokenUploadReq = new PlatformTokenUploadReq(this.handler.getContext());
        platformTokenUploadReq.addParam("to", "sina");
        // Bundle.getString returns null for a missing key, so an absent value is added as a null
        // parameter.
        platformTokenUploadReq.addParam("usid", this.bundle.getString("uid"));
        platformTokenUploadReq.addParam("access_token", this.bundle.getString("access_token"));
        platformTokenUploadReq.addParam("refresh_token", this.bundle.getString("refresh_token"));
        platformTokenUploadReq.addParam("expires_in", this.bundle.getString("expires_in"));
        RequestSender.send(platformTokenUploadReq);
    }
}
