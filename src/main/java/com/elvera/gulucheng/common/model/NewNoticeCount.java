/*
 * Holds three new-item counts behind getters and setters. Nothing ties newAll to newComment and
 * newNotice, so any total has to be kept consistent by the caller.
 */
package com.elvera.gulucheng.common.model;

public class NewNoticeCount {

    private int newAll;
    private int newComment;
    private int newNotice;

    public int getNewAll() {
        return newAll;
    }

    public void setNewAll(int newAll) {
        this.newAll = newAll;
    }

    public int getNewNotice() {
        return newNotice;
    }

    public void setNewNotice(int newNotice) {
        this.newNotice = newNotice;
    }

    public int getNewComment() {
        return newComment;
    }

    public void setNewComment(int newComment) {
        this.newComment = newComment;
    }
}
