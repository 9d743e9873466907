// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMMessageBody.
package com.hyphenate.chat;

/** The content of a message. */
public abstract class EMMessageBody {
}
