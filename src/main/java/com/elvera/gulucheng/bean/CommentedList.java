/*
 * Holds one page of user event entries together with two counts; thisCount and totalCount are set
 * separately from the list, so nothing here keeps either equal to the list size.
 */
package com.elvera.gulucheng.bean;

import java.util.List;

public class CommentedList {
    private int thisCount;
    private int totalCount;
    private List<UserEventInfo> list;

    public int getThisCount() {
        return thisCount;
    }

    public void setThisCount(int thisCount) {
        this.thisCount = thisCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UserEventInfo> getList() {
        return list;
    }

    public void setList(List<UserEventInfo> list) {
        this.list = list;
    }
}
