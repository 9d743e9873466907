/*
 * Callbacks that BillListPresenter drives after loading a page of trade logs.
 */
package com.elvera.gulucheng.wallet.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.trade.model.TradeLogs;

import java.util.List;

public interface BillListView extends BaseView {
    void showEmpty();

    void showBills(List<TradeLogs> bills, int count);
}
