/*
 * Plain data holder for one user's public profile: id, nickname, avatar, signature, coordinates,
 * city and address, each with a getter and setter and no checks. ProfileDetail carries one as its
 * user.
 */
package com.elvera.gulucheng.profile.model;

public class UserSummary {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 个性签名
     */
    private String signature;

    /**
     * Primitive doubles default to 0.0, so an object whose position was never set reads as 0,0 and
     * cannot be told apart from a real point there by these fields alone.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String address;

    /**
     * An unset userId reads as 0, since the field is a primitive int.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
