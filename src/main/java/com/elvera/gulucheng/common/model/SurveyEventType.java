/*
 * Vote card with five fixed option slots rather than a list, and getters only. Each option field
 * is counted by the votes field with the same digit, so a caller that wants all options reads the
 * five slots in turn.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;

/**
 * A vote card: up to five options and their vote counts.
 */
public class SurveyEventType implements Serializable {

    private int id;
    private int voteType;
    private String title;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    /**
     * votes1 to votes5 count option1 to option5 in the same order; e.g. the total is votes1 +
     * votes2 + votes3 + votes4 + votes5.
     */
    private int votes1;
    private int votes2;
    private int votes3;
    private int votes4;
    private int votes5;

    public int getId() {
        return id;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getTitle() {
        return title;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public int getVotes1() {
        return votes1;
    }

    public int getVotes2() {
        return votes2;
    }

    public int getVotes3() {
        return votes3;
    }

    public int getVotes4() {
        return votes4;
    }

    public int getVotes5() {
        return votes5;
    }
}
