package com.elvera.gulucheng.trade.model;

/**
 * Withdraw limits of one balance; fee in percent.
 */
public class TradeRule {

    private double minWithdraw;
    private double maxWithdraw;
    private double fee;

    public double getMinWithdraw() {
        return minWithdraw;
    }

    public double getMaxWithdraw() {
        return maxWithdraw;
    }

    public double getFee() {
        return fee;
    }
}
