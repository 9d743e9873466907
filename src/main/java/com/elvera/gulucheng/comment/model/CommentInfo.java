/*
 * Read-only comment record with getters only. CommentListAdapter treats a fromCommentId above 0 as
 * a reply and 0 or less as a first-level comment, and puts replyToNickName into a reply's header.
 */
package com.elvera.gulucheng.comment.model;

/**
 * A comment; replyToUid and fromCommentId are 0 for a first-level comment.
 */
public class CommentInfo {

    private int id;
    private int uid;
    private String nickName;
    private String avatar;
    private String comment;
    private long createTime;
    private int replyToUid;
    private String replyToNickName;
    /**
     * The adapter groups a first-level comment with the rows right after it whose fromCommentId is
     * above 0, so list order, not this id's value, decides the thread.
     */
    private int fromCommentId;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReplyToUid() {
        return replyToUid;
    }

    public String getReplyToNickName() {
        return replyToNickName;
    }

    public int getFromCommentId() {
        return fromCommentId;
    }
}
