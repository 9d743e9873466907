// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMTextMessageBody.
package com.hyphenate.chat;

/** A text message's content. */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
