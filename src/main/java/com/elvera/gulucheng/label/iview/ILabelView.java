/*
 * Callbacks that LabelListPresenter uses to deliver a page of labels, or to report that there are
 * none.
 */
package com.elvera.gulucheng.label.iview;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.model.LabelListModel;

public interface ILabelView extends BaseView {

    void loadLabels(LabelListModel<LabelInfoModel> labelList);

    void emptyData();

}
