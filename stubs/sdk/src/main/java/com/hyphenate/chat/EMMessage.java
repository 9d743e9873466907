// Stand-in for Hyphenate IM SDK's com.hyphenate.chat.EMMessage.
package com.hyphenate.chat;

import java.util.UUID;

/** One chat message between two IM users. */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, VOICE }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final EMMessageBody body;
    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private Direct direct = Direct.SEND;
    String from;
    String to;
    boolean unread;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * sendOriginalImage is ignored and a plain file body is made, whereas the real SDK builds
     * image and video body types.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, new EMFileMessageBody(filePath), username);
    }

    /**
     * thumbPath and timeLength are ignored here, unlike the real SDK, which keeps them on the
     * video body.
     */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        return new EMMessage(Type.VIDEO, new EMFileMessageBody(videoPath), username);
    }

    /** The unread copy that lands in the recipient's conversation. */
    EMMessage received() {
        EMMessage m = new EMMessage(type, body, to);
        m.from = from;
        m.direct = Direct.RECEIVE;
        m.unread = true;
        return m;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** This stand-in sets no extension attributes, so the default is returned. */
    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        return defaultValue;
    }
}
