/*
 * Pairs the cards of one page with count, a number kept apart from the list's own size.
 */
package com.elvera.gulucheng.common.model;

import java.util.List;

/**
 * One page of cards.
 */
public class UserEventList {

    private List<UserEventInfo> list;
    private int count;

    public List<UserEventInfo> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
