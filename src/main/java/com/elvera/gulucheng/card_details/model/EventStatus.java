/*
 * Holds two integer status fields for an event, favorite and sendPush, accessed through plain
 * getters and setters without validation.
 */
package com.elvera.gulucheng.card_details.model;

/**
 * 活动的状态
 */
public class EventStatus {

    /**
     * 是否收藏过（id）
     */
    private int favorite;
    /**
     * 活动是否订阅了推送（id）
     */
    private int sendPush;

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getSendPush() {
        return sendPush;
    }

    public void setSendPush(int sendPush) {
        this.sendPush = sendPush;
    }
}
