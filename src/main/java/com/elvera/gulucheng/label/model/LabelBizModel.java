/*
 * Read-only holder of one business user's id, name, avatar and slogen text; with no setters or
 * constructor arguments, its fields can be set only by reflection, as a JSON converter does.
 */
package com.elvera.gulucheng.label.model;

/**
 * A business user under a label.
 */
public class LabelBizModel {

    private int id;
    private String bizName;
    private String avatar;
    private String slogen;

    public int getId() {
        return id;
    }

    public String getBizName() {
        return bizName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSlogen() {
        return slogen;
    }
}
