/*
 * Callbacks that RewardListPresenter drives after loading a page of rewards.
 */
package com.elvera.gulucheng.wallet.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.wallet.model.RewardInfo;

import java.util.List;

public interface RewardListView extends BaseView {
    void showEmpty();

    void showRewards(List<RewardInfo> rewards, int count);
}
