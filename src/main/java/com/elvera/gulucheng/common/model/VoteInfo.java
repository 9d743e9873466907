/*
 * Mutable option-and-count pair; unlike the read-only SurveyEventType, it has setters, so a caller
 * can fill one for each option slot.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;

/**
 * One vote option with its number of votes.
 */
public class VoteInfo implements Serializable {

    private String option;
    private int vote;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
}
