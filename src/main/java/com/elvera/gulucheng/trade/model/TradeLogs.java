/*
 * Plain data holder for one trade log record: the user, order, external account and order number,
 * amount, channel, status, timing and two flag values. Each field has a matching getter and setter
 * with no checks or derived logic. The int fields read 0 until set, while the boxed amount and
 * creation time read null.
 */
package com.elvera.gulucheng.trade.model;

/**
 * 交易日志
 */
public class TradeLogs {
    //用户ID
    private int uid;
    //订单ID
    private String orderId;
    //交易类型
    private int tradeType;
    //交易账号
    private String exAccount;
    //交易账号昵称
    private String exRealname;
    //交易单号
    private String exOrderId;
    //交易金额
    private Double tradeAmount;
    //交易渠道
    private int tradeChannel;
    //交易状态
    private int tradeStatus;
    //实现交易时间
    private int excuteUserTime;
    //创建时间
    private Long createTime;

    private int rewardFlag;//打赏标示

    private int incomeFlag;//收益标示

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getExAccount() {
        return exAccount;
    }

    public void setExAccount(String exAccount) {
        this.exAccount = exAccount;
    }

    public String getExRealname() {
        return exRealname;
    }

    public void setExRealname(String exRealname) {
        this.exRealname = exRealname;
    }

    public String getExOrderId() {
        return exOrderId;
    }

    public void setExOrderId(String exOrderId) {
        this.exOrderId = exOrderId;
    }

    /**
     * Returns the boxed amount, which is null until a setter call stores a value. Assigning it to
     * a primitive double in that state throws NullPointerException.
     */
    public Double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(Double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getTradeChannel() {
        return tradeChannel;
    }

    public void setTradeChannel(int tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Stored as a plain int, so it can never be absent: an unset record reports 0 here.
     */
    public int getExcuteUserTime() {
        return excuteUserTime;
    }

    public void setExcuteUserTime(int excuteUserTime) {
        this.excuteUserTime = excuteUserTime;
    }

    /**
     * Like the amount, this is a boxed Long and stays null until set, so unboxing an unset value
     * throws.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public int getIncomeFlag() {
        return incomeFlag;
    }

    public void setIncomeFlag(int incomeFlag) {
        this.incomeFlag = incomeFlag;
    }
}
