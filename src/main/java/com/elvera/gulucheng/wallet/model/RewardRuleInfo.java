/*
 * Carries one reward rule setting: the day window it covers, the per-spread and per-post prices,
 * the spread threshold and reward cap, the withdrawal limits and a maximum count. It only stores
 * and returns these values, so any comparison against them is done by its callers.
 */
package com.elvera.gulucheng.wallet.model;

/**
 * 奖励规则配置信息
 */
public class RewardRuleInfo {
    /**
     * Both day bounds are plain ints, and nothing here checks that startDay is not after endDay.
     */
    private int startDay;   //开始时间
    private int endDay;   //结束时间
    private Double unitPrice; //转载单价
    /**
     * An int, unlike the Double amounts, so the threshold holds whole numbers only; an unset value
     * reads 0.
     */
    private int minSpreadRate;      //可获取奖金的下限传播百分比
    /**
     * Like the other Double limits, it is null until set, so a caller comparing against it must
     * handle null before unboxing.
     */
    private Double maxReward;       //单条转载报料可获取的奖金上限
    private Double minWithdraw;     //单次提现金额下限
    private Double maxWithdraw;     //单次提现金额上限
    private Double publishPrice;    //发布奖励价格
    private int rewardMaxNum;    //最大奖励上报数

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getMinSpreadRate() {
        return minSpreadRate;
    }

    public void setMinSpreadRate(int minSpreadRate) {
        this.minSpreadRate = minSpreadRate;
    }

    public Double getMaxReward() {
        return maxReward;
    }

    public void setMaxReward(Double maxReward) {
        this.maxReward = maxReward;
    }

    public Double getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(Double minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public Double getMaxWithdraw() {
        return maxWithdraw;
    }

    public void setMaxWithdraw(Double maxWithdraw) {
        this.maxWithdraw = maxWithdraw;
    }

    public Double getPublishPrice() {
        return publishPrice;
    }

    public void setPublishPrice(Double publishPrice) {
        this.publishPrice = publishPrice;
    }

    public int getRewardMaxNum() {
        return rewardMaxNum;
    }

    public void setRewardMaxNum(int rewardMaxNum) {
        this.rewardMaxNum = rewardMaxNum;
    }
}
