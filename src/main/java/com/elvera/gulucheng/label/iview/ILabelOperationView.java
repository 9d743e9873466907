/*
 * Callbacks that LabelOperationPresenter invokes after a follow or unfollow request succeeds.
 */
package com.elvera.gulucheng.label.iview;

import com.elvera.gulucheng.base.BaseView;

public interface ILabelOperationView extends BaseView {

    void fcouseOnLabel(int id);

    void cancelFcouseLabel();
}
