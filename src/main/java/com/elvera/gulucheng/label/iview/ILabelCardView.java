/*
 * Callbacks that LabelCardPresenter uses to hand a page of label cards, or an empty result, to the
 * screen.
 */
package com.elvera.gulucheng.label.iview;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.label.model.LabelCardListModel;

public interface ILabelCardView extends BaseView {

    void loadLabelCards(LabelCardListModel cardList);

    void emptyData();
}
