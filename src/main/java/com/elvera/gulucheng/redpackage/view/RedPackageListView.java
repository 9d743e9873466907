/*
 * Displays red-package lists: either a page of entries with the total count, or an empty notice.
 */
package com.elvera.gulucheng.redpackage.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.redpackage.model.RedPackageInfo;

import java.util.List;

public interface RedPackageListView extends BaseView {

  void showList(List<RedPackageInfo> list, int total);

  void showEmpty();
}
