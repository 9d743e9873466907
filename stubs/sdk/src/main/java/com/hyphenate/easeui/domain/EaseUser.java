// Stand-in for EaseUI's com.hyphenate.easeui.domain.EaseUser.
package com.hyphenate.easeui.domain;

/** An IM user as the chat screens show it. */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
