/*
 * One page of TradeLogs entries plus a count; there are no setters, so only reflection fills it.
 */
package com.elvera.gulucheng.wallet.model;

import com.elvera.gulucheng.trade.model.TradeLogs;
import java.util.List;

/**
 * One page of trade logs.
 */
public class BillList {

    private List<TradeLogs> list;
    private int count;

    public List<TradeLogs> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
