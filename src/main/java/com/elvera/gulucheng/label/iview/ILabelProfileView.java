/*
 * Callback through which LabelProfilePresenter delivers a loaded label profile.
 */
package com.elvera.gulucheng.label.iview;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.label.model.LabelInfoModel;

public interface ILabelProfileView extends BaseView {

    void getLabelProfile(LabelInfoModel labelInfo);
}
