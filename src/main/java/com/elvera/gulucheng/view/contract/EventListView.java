/*
 * View contract that shows a list of UserEventInfo events along with the page number.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.UserEventInfo;

import java.util.List;

public interface EventListView extends BaseView {
    void showEvents(List<UserEventInfo> userEvents, int page);
}
