/*
 * View contract that shows a list of UserEventInfo items together with the page number.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.UserEventInfo;

import java.util.List;

public interface UserEventListView extends BaseView {

    void showUserEvents(List<UserEventInfo> userEvents, int page);
}
