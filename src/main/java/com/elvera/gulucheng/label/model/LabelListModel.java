package com.elvera.gulucheng.label.model;

import java.util.List;

/**
 * One page of a label list.
 */
public class LabelListModel<T> {

    private List<T> list;
    private int count;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
