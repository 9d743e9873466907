/*
 * One page of red packets: this page's RedPackageInfo entries and a count, set only by reflection
 * since there are no setters.
 */
package com.elvera.gulucheng.redpackage.model;

import java.util.List;

/**
 * One page of red packets.
 */
public class RedPackageInfoList {

    private List<RedPackageInfo> list;
    private int count;

    public List<RedPackageInfo> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
