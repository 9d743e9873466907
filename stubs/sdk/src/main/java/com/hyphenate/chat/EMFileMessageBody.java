// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMFileMessageBody (image and video bodies).
package com.hyphenate.chat;

/** A message whose content is a local file (image or video). */
public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
