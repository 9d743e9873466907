/*
 * Mutable holder that pairs a list of CommentInfo entries with three integer counts; each setter
 * stores the reference or value as given and each getter returns it, so callers share the same
 * list object.
 */
package com.elvera.gulucheng.comment.model;

import java.util.List;

public class CommentInfoList {
    
    /**
     * Stays null until setCommentList runs, while the three counts start at zero.
     */
    private List<CommentInfo> commentList;
    private int spreadCount;
    private int noReplyCount;
    private int commentCount;
    
    public List<CommentInfo> getCommentList() {
        return commentList;
    }
    
    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
    }
    
    public int getSpreadCount() {
        return spreadCount;
    }
    
    public void setSpreadCount(int spreadCount) {
        this.spreadCount = spreadCount;
    }
    
    public int getNoReplyCount() {
        return noReplyCount;
    }
    
    public void setNoReplyCount(int noReplyCount) {
        this.noReplyCount = noReplyCount;
    }
    
    public int getCommentCount() {
        return commentCount;
    }
    
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
