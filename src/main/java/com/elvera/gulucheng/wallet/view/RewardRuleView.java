/*
 * Receives the reward rule once RewardRulePresenter gets a usable reply.
 */
package com.elvera.gulucheng.wallet.view;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.wallet.model.RewardRuleInfo;

public interface RewardRuleView extends BaseView {

    void showRewardRule(RewardRuleInfo info);
}
