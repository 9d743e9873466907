/*
 * Carries a spread count, a comment count and a list of EventCycle entries for one event. The
 * counts are stored independently of the list, so a producer must keep spreadCount and the list
 * size in step itself.
 */
package com.elvera.gulucheng.bean;

import java.util.List;

public class EventSpreadList {
    //被转发人数
    private int spreadCount;
    //评论数
    private int commentCount;
    //被转发人列表
    private List<EventCycle> spreadList;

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

    /**
     * Returns the stored reference as is, which stays null until setSpreadList has been called.
     */
    public List<EventCycle> getSpreadList() {
        return spreadList;
    }

    public void setSpreadList(List<EventCycle> spreadList) {
        this.spreadList = spreadList;
    }
}
