// Stand-in for Hyphenate IM SDK's com.hyphenate.EMCallBack (the real SDK is not usable here).
package com.hyphenate;

/** Result of an asynchronous IM call. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
