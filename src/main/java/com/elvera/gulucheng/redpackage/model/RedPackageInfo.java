/*
 * Holds one red packet's data as a mutable bean: identifiers, amounts, counts, times, status codes
 * and advertisement content, each read and written through a plain getter and setter pair. No
 * setter checks its input and no field is derived from another, so values such as balance, refund
 * or spread counts stay exactly as the last caller set them. The class defines no equals or
 * hashCode, so two instances with the same values compare as different objects.
 */
package com.elvera.gulucheng.redpackage.model;

/**
 * @function 红包信息
 */
public class RedPackageInfo {
    // 红包ID
    private int id;
    /*
     * 红包发送者的UID
     */
    private int uid;

    // 红包领取总额
    private double reward;
    //红包状态
    private int status;

    // 红包的类型
    private int type;

    // 创建时间
    private long createTime;

    // 过期时间
    private long expireTime;
    //红包的领取方式
    private int receiveType;
    //用以区分发送者是否会计入本红包的领取名单
    private int incommFlag;
    // 区分发送者是否获得了多级赏金
    private int rewardFlag;
    // 区分红包是否过期
    private int expireFlag;
    // 红包对应的业务ID
    private int eid;
    //红包对应的广告类型
    private String eventType;

    // 红包广告logo
    private String spic;
    // 红包广告内容
    private String txtContent;
    //红包账户
    private double balance;
    //预估传播次数
    private int expectSpreadTimes;
    //花费金额
    private double payAmount;
    //期望送出方式
    private int expectGiveType;
    //退款金额
    private double refund;
    //用户类型
    private int userType;

    //送出次数
    private int giveTimes;
    //传播次数
    private int spreadTimes;
    //红包事件状态
    private String eventStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Amounts such as reward, balance, payAmount and refund are doubles, so sums of them can carry
     * binary rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    /**
     * Status, type, receiveType and the flag fields are plain ints; any value is accepted and no
     * meaning for them is defined here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * createTime and expireTime are stored as given; no unit or time zone is applied here, and
     * expireFlag is not computed from expireTime.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getIncommFlag() {
        return incommFlag;
    }

    public void setIncommFlag(int incommFlag) {
        this.incommFlag = incommFlag;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public void setExpireFlag(int expireFlag) {
        this.expireFlag = expireFlag;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    /**
     * eventType is a String here, while the receive dialog takes an int event type, so the caller
     * must parse it; the bean does no conversion.
     */
    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * spic, txtContent and eventStatus stay null until set, so callers reading them must handle
     * that case.
     */
    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * expectSpreadTimes, giveTimes and spreadTimes are independent counters; nothing here compares
     * the actual counts to the expected one.
     */
    public int getExpectSpreadTimes() {
        return expectSpreadTimes;
    }

    public void setExpectSpreadTimes(int expectSpreadTimes) {
        this.expectSpreadTimes = expectSpreadTimes;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getExpectGiveType() {
        return expectGiveType;
    }

    public void setExpectGiveType(int expectGiveType) {
        this.expectGiveType = expectGiveType;
    }

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGiveTimes() {
        return giveTimes;
    }

    public void setGiveTimes(int giveTimes) {
        this.giveTimes = giveTimes;
    }

    public int getSpreadTimes() {
        return spreadTimes;
    }

    public void setSpreadTimes(int spreadTimes) {
        this.spreadTimes = spreadTimes;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }
}
