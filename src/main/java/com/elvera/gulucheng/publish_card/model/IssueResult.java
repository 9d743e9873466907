/*
 * Holds the data of a card publish reply; the presenters pass it to showIssueResult only when the
 * call succeeds and data is present. The int fields read 0 when never set. publishReward is a
 * boxed Double that stays null in that case, so check it for null before unboxing it into a
 * double.
 */
package com.elvera.gulucheng.publish_card.model;

public class IssueResult {
    private int eventId;
    private int oneDayMaxRewards;//单日红包上限
    private int rewardFail;
    private Double publishReward;//领取红包的金额
    private int redpackageStatus;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getOneDayMaxRewards() {
        return oneDayMaxRewards;
    }

    public void setOneDayMaxRewards(int oneDayMaxRewards) {
        this.oneDayMaxRewards = oneDayMaxRewards;
    }

    public int getRewardFail() {
        return rewardFail;
    }

    public void setRewardFail(int rewardFail) {
        this.rewardFail = rewardFail;
    }

    public Double getPublishReward() {
        return publishReward;
    }

    public void setPublishReward(Double publishReward) {
        this.publishReward = publishReward;
    }

    public int getRedpackageStatus() {
        return redpackageStatus;
    }

    public void setRedpackageStatus(int redpackageStatus) {
        this.redpackageStatus = redpackageStatus;
    }
}
