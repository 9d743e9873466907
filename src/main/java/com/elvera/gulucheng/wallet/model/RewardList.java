/*
 * One page of RewardInfo entries with a count; with getters only, its fields are set by
 * reflection.
 */
package com.elvera.gulucheng.wallet.model;

import java.util.List;

/**
 * One page of rewards.
 */
public class RewardList {

    private List<RewardInfo> list;
    private int count;

    public List<RewardInfo> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
