/*
 * Holds one earnings record for a user's post: who owns it, the post's picture and text, how far
 * it spread, and the amounts earned. It is a plain bean whose getters return exactly what the
 * setters stored, with no checks or derived values.
 */
package com.elvera.gulucheng.wallet.model;

/**
 * 奖金收益信息
 */
public class RewardInfo {
    private int uid;                //所属用户id
    private int eid;                //报料id
    private String eventType;       //类型
    /**
     * Boxed, so it stays null until set. A caller that unboxes it into a double gets a
     * NullPointerException in that case.
     */
    private Double reward;          //单条收益
    private String spic;            //帖子图片
    private String txtContent;      //帖子内容
    /**
     * A primitive, so it reads 0 when never set, and an unset count cannot be told from a real
     * zero.
     */
    private int spreadCount;        //转载量
    private Double spreadRate;      //获取转载率
    /**
     * Boxed Long, so it is null until set, unlike the int fields, which default to 0.
     */
    private Long createTime;        //收益创建时间
    private Double publishReward;   //发帖奖金
    /**
     * Also defaults to 0 when never set. Its description is kept separately in noSpreadReasonDesc,
     * and nothing here keeps the two in step.
     */
    private int noSpreadReason;     //不能发收益原因
    private String noSpreadReasonDesc;  //不能传播的原因描述

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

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

    public int getSpreadCount() {
        return spreadCount;
    }

    public void setSpreadCount(int spreadCount) {
        this.spreadCount = spreadCount;
    }

    public Double getSpreadRate() {
        return spreadRate;
    }

    public void setSpreadRate(Double spreadRate) {
        this.spreadRate = spreadRate;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Double getPublishReward() {
        return publishReward;
    }

    public void setPublishReward(Double publishReward) {
        this.publishReward = publishReward;
    }

    public int getNoSpreadReason() {
        return noSpreadReason;
    }

    public void setNoSpreadReason(int noSpreadReason) {
        this.noSpreadReason = noSpreadReason;
    }

    public String getNoSpreadReasonDesc() {
        return noSpreadReasonDesc;
    }

    public void setNoSpreadReasonDesc(String noSpreadReasonDesc) {
        this.noSpreadReasonDesc = noSpreadReasonDesc;
    }
}
