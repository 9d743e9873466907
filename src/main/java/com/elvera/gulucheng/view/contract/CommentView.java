/*
 * View contract that clears comments, shows a CommentInfo list and receives a page value.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.CommentInfo;

import java.util.List;

public interface CommentView extends BaseView {
    void clearComments();
    void showComments(List<CommentInfo> comments);
    void showPage(int loadComments);
}
