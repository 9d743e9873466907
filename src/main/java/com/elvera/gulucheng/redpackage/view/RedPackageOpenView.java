/*
 * Receives the result of opening a red package; onOpenSuccess marks success.
 */
package com.elvera.gulucheng.redpackage.view;

import com.elvera.gulucheng.base.BaseView;

public interface RedPackageOpenView extends BaseView {

  void onOpenSuccess();
}
