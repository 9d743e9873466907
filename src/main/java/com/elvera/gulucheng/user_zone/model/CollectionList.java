/*
 * One page of collected cards, held as UserEventInfo entries with a count; with getters only, its
 * fields are set by reflection.
 */
package com.elvera.gulucheng.user_zone.model;

import com.elvera.gulucheng.common.model.UserEventInfo;
import java.util.List;

/**
 * One page of collected cards.
 */
public class CollectionList {

    private List<UserEventInfo> list;
    private int count;

    public List<UserEventInfo> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
