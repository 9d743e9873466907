/*
 * Holds one spread-list response: the total spread count, the total comment count and a list of
 * EventCycle entries. The accessors read and write the fields directly.
 */
package com.elvera.gulucheng.card_details.model;

import com.elvera.gulucheng.common.model.EventCycle;

import java.util.List;

/**
 * 活动传播列表对象
 */
public class EventSpreadList {
    private int spreadCount;             //传播总数量
    private int commentCount;            //传播评论总数
    /**
     * Null until set. The getter returns the same list instance that was set, without copying.
     */
    private List<EventCycle> spreadList; //传播列表

    public int getSpreadCount() {
        return spreadCount;
    }

    public void setSpreadCount(int spreadCount) {
        this.spreadCount = spreadCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<EventCycle> getSpreadList() {
        return spreadList;
    }

    public void setSpreadList(List<EventCycle> spreadList) {
        this.spreadList = spreadList;
    }
}
