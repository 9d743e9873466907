/*
 * Callbacks that LabelUserListPresenter uses to deliver a page of users under one label, or to
 * report that there is no data.
 */
package com.elvera.gulucheng.label.iview;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.label.model.LabelListModel;

public interface ILabelUserListView extends BaseView {

    void loadLabelUsers(LabelListModel<LabelBizModel> labelList);

    void emptyData();
}
