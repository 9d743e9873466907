/*
 * Payload for the profile-detail request in ProfileApi: a list of LabelInfoModel labels and one
 * UserSummary, each with a plain getter and setter.
 */
package com.elvera.gulucheng.profile.model;

import com.elvera.gulucheng.label.model.LabelInfoModel;

import java.util.List;

public class ProfileDetail {
    private List<LabelInfoModel> labels;
    private UserSummary user;


    public List<LabelInfoModel> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelInfoModel> labels) {
        this.labels = labels;
    }

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }
}
