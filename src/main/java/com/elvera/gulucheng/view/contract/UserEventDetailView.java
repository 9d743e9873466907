/*
 * View contract for one user event's detail: it exposes the event name, shows the event and a
 * comment, and takes submit and reload actions.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.CommentInfo;
import com.elvera.gulucheng.bean.UserEventInfo;

public interface UserEventDetailView extends BaseView {

    String getEventName();

    void showUserEvent(UserEventInfo userEvent);

    void showComment(CommentInfo commentInfo);

    void submit();

    void reload();
}
