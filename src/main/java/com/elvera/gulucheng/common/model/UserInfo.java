/*
 * Profile and account data of one user: login token, IM credentials, score figures and card counts
 * next to the public profile. Most fields have getters only; loginToken and nickName can also be
 * set. Because id is text, ConversationListPresenter turns it into a number with Integer.parseInt,
 * and it matches conversations by imUname.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;

/**
 * A user as the server returns it; id is kept as text.
 */
public class UserInfo implements Serializable {

    private String id;
    private String loginToken;
    private String nickName;
    private String avatar;
    private int gender;
    private String cityCode;
    private String mobile;
    private int status;  // 2 = profile not completed yet
    /**
     * ConversationListPresenter looks profiles up by this name against conversation ids, so it
     * must equal the name the IM client uses for this user.
     */
    private String imUname;
    private String imUpwd;
    private int events;
    private int sendAround;
    private int score;
    private int thisScore;
    private int nextScore;
    /**
     * picEvents, textEvents and voteEvents sit beside events; nothing here checks that they add up
     * to it.
     */
    private int picEvents;
    private int textEvents;
    private int voteEvents;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getImUname() {
        return imUname;
    }

    public String getImUpwd() {
        return imUpwd;
    }

    public int getEvents() {
        return events;
    }

    public int getSendAround() {
        return sendAround;
    }

    public int getScore() {
        return score;
    }

    public int getThisScore() {
        return thisScore;
    }

    public int getNextScore() {
        return nextScore;
    }

    public int getPicEvents() {
        return picEvents;
    }

    public int getTextEvents() {
        return textEvents;
    }

    public int getVoteEvents() {
        return voteEvents;
    }

    public long getCreateTime() {
        return createTime;
    }
}
