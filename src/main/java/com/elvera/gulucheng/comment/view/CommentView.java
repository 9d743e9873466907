/*
 * Callbacks CommentPresenter uses to deliver a loaded comment page with its two counts, and a
 * delete success.
 */
package com.elvera.gulucheng.comment.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.comment.model.CommentInfo;

import java.util.List;

public interface CommentView extends BaseView {

    public void showComments(List<CommentInfo> commentList, int noReplyCount, int commentCount);  //显示评论列表
    void onCommentDeleted();  // 评论删除成功
}
