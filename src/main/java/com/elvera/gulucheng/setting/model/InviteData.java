package com.elvera.gulucheng.setting.model;

/**
 * Invite link and the largest red packet a registration through it gives.
 */
public class InviteData {

    private String inviteUrl;
    private double inviteRegMaxReward;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public double getInviteRegMaxReward() {
        return inviteRegMaxReward;
    }
}
