/*
 * Snapshot of a user's wallet: totals and spendable balances for payments, bidding and rewards,
 * plus an account status and update time. It is a Serializable bean with no logic, so values pass
 * between setters and getters unchanged.
 */
package com.elvera.gulucheng.wallet.model;

import java.io.Serializable;

/**
 * 用户钱包信息
 */
public class WalletInfo implements Serializable{
    private Double balanceTotal;    //累计付款金额
    private Double payforBalance;    //竞价可用余额
    private Double payforTotal;    //累计竞价充值
    private Double rewardBalance;    //奖金可提现金额
    private Double rewardTotal;    //累计收益金额
    /**
     * A primitive that reads 0 until set, so an unset status looks like status 0.
     */
    private int status;    //账号状态
    private Long updateTime;    //钱包更新时间

    public Double getBalanceTotal() {
        return balanceTotal;
    }

    public void setBalanceTotal(Double balanceTotal) {
        this.balanceTotal = balanceTotal;
    }

    public Double getPayforBalance() {
        return payforBalance;
    }

    public void setPayforBalance(Double payforBalance) {
        this.payforBalance = payforBalance;
    }

    public Double getPayforTotal() {
        return payforTotal;
    }

    public void setPayforTotal(Double payforTotal) {
        this.payforTotal = payforTotal;
    }

    public Double getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(Double rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public Double getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(Double rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
