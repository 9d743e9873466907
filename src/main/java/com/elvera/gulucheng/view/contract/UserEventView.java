/*
 * View contract that shows a UserEventInfo list for the given page.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.UserEventInfo;

import java.util.List;

public interface UserEventView extends BaseView {
    void showUserEventList(List<UserEventInfo> userEvents, int page);
}
