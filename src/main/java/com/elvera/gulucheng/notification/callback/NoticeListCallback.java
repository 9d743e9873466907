/*
 * The notice presenter reports back through this view contract, which adds showEvents to BaseView.
 */
package com.elvera.gulucheng.notification.callback;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.UserEventInfo;

import java.util.List;

public interface NoticeListCallback extends BaseView {

    /**
     * 显示事件消息列表
     */
    void showEvents(List<UserEventInfo> list, int totalCount);

}
