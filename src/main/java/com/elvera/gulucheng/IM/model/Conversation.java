package com.elvera.gulucheng.IM.model;

/**
 * One row of the conversation, contact or blacklist screens: the peer's profile, plus the last
 * message, its time and the unread count for conversations.
 */
public class Conversation {

    private int id;
    private String username;
    private String nickname;
    private String photo;
    private int gender;
    private String content;
    private String date;
    /** Unread message count, empty when nothing is unread. */
    private String count;
    private String firstLetter;
    /** Pinyin of the nickname; the loaders leave it unset. */
    private String phoneticize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPhoneticize() {
        return phoneticize;
    }
}
