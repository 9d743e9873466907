/*
 * Declares one callback that gives a view a list of UserInfo together with a total count.
 */
package com.elvera.gulucheng.card_details.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.UserInfo;

import java.util.List;

public interface UserListView extends BaseView {
    void  showUserList(List<UserInfo> dataList,int total);
}
