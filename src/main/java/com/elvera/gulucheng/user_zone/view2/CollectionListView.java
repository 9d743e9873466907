/*
 * View contract that receives a page of favorited events together with the count from the
 * response.
 */
package com.elvera.gulucheng.user_zone.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.UserEventInfo;

import java.util.List;

public interface CollectionListView extends BaseView {
  void showCollectionList(List<UserEventInfo> list, int count);
}
