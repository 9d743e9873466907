/*
 * View contract the two list presenters report to: showBlacklist receives a loaded list and
 * onBlacklistEmpty signals an empty one.
 */
package com.elvera.gulucheng.IM.view;

import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.base.BaseView;

import java.util.List;

public interface ConversationView extends BaseView{
    public void showBlacklist(List<Conversation> list);
    public void onBlacklistEmpty();
}
