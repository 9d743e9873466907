package com.elvera.gulucheng.label.model;

import com.elvera.gulucheng.common.model.UserEventInfo;
import java.util.List;

/**
 * One page of the cards of a label.
 */
public class LabelCardListModel {

    private List<UserEventInfo> list;
    private int totalCount;

    public List<UserEventInfo> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
