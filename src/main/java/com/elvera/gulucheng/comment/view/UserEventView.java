/*
 * Callback through which CommentedPresenter delivers the events the user has commented on,
 * together with thisCount.
 */
package com.elvera.gulucheng.comment.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.UserEventInfo;

import java.util.List;

public interface UserEventView extends BaseView {

    public void showCommentedList(List<UserEventInfo> eventInfoList, int thisCount);  //显示用户评论过的活动列表

}
