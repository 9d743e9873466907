/*
 * Displays the red-package rule object returned by the server.
 */
package com.elvera.gulucheng.redpackage.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.redpackage.model.RedPackageRule;

public interface RedPackageRuleView extends BaseView {

  void showRule(RedPackageRule rule);
}
