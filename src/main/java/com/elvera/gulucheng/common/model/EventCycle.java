/*
 * Read-only record of one pass-on: the passing user's id, nickname, avatar and gender, plus the
 * time of the pass. It has getters only.
 */
package com.elvera.gulucheng.common.model;

/**
 * One user who passed a card on.
 */
public class EventCycle {

    private int uid;
    private String nickName;
    private String avatar;
    private int gender;
    private long createTime;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public long getCreateTime() {
        return createTime;
    }
}
