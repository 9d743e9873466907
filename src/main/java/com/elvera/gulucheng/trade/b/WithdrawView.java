/*
 * Contract for the withdraw screen: presenters read account, name and amount, then report success
 * or the withdrawal rules.
 */
package com.elvera.gulucheng.trade.b;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.trade.model.TradeRule;

import java.util.List;

public interface WithdrawView extends BaseView {
    String getAlipayAccount();
    String getAlipayName();
    String getWithdrawAmount();
    void onWithdrawSuccess();
    void showTradeRules(List<TradeRule> ruleList);
}
