package com.elvera.gulucheng.common.model;

/**
 * One entry of a popup menu: icon resource and title.
 */
public class MenuItem {

    private int icon;
    private String title;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
