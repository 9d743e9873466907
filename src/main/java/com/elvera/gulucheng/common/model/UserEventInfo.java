/*
 * Plain data holder for one user event: ids, location, device details, counters, author profile
 * fields and optional text, vote or picture content. Each field has a getter and setter pair with
 * no checks or derived values. Unset numeric fields read as zero and unset objects as null.
 * toString covers the identity, location, device and content fields but not the profile, status,
 * push or time fields.
 */
package com.elvera.gulucheng.common.model;

import java.util.List;

public class UserEventInfo {

    private int id;
    private int uid;
    private String eventType;
    private String eventCity;
    /**
     * isDisplay, status and pushFlag are plain ints with no range checks, so any value is accepted
     * and stored.
     */
    private int isDisplay;
    private int spreadTimes;
    private int skipTimes;
    /**
     * commentTimes and newCommentTimes are independent counters; setting one never changes the
     * other, so any link between them is up to the caller.
     */
    private int commentTimes;
    private String nickName;
    /**
     * Coordinates are stored as given with no range check. Left unset they read as 0.0, the same
     * as a real position at latitude and longitude zero.
     */
    private double lat;
    private double lon;
    private String deviceType;
    private String deviceId;
    private String deviceImei;
    /**
     * locationHash and locationLongCode are stored apart from lat and lon. Nothing here derives
     * them from the coordinates, so changing the position does not refresh them.
     */
    private String locationHash;
    private long locationLongCode;
    /**
     * The text, vote and picture content fields can all be set at once. Nothing here requires that
     * only one is filled or that it matches eventType.
     */
    private TextEventType eventTextVo;
    private SurveyEventType eventVoteVo;
    /**
     * setEventPicVos stores the caller's list itself and getEventPicVos returns that same list, so
     * changes made on either side show in this object. It stays null until set.
     */
    private List<PicEventType> eventPicVos;
    /**
     * avatar and avaterUrl are two separate strings with their own accessors; neither setter
     * touches the other.
     */
    private String avatar;
    private int gender;
    private int newCommentTimes;
    private int days;
    private String spic;
    private int status;
    private int bizUid;
    private String slogen;
    private String avaterUrl;
    private int newNoticeTimes;
    private int pushFlag;
    private long createTime;

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLocationHash() {
        return locationHash;
    }

    public void setLocationHash(String locationHash) {
        this.locationHash = locationHash;
    }

    public long getLocationLongCode() {
        return locationLongCode;
    }

    public void setLocationLongCode(long locationLongCode) {
        this.locationLongCode = locationLongCode;
    }

    public int getSkipTimes() {
        return skipTimes;
    }

    public void setSkipTimes(int skipTimes) {
        this.skipTimes = skipTimes;
    }

    public int getSpreadTimes() {
        return spreadTimes;
    }

    public void setSpreadTimes(int spreadTimes) {
        this.spreadTimes = spreadTimes;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TextEventType getEventTextVo() {
        return eventTextVo;
    }

    public void setEventTextVo(TextEventType eventTextVo) {
        this.eventTextVo = eventTextVo;
    }

    public SurveyEventType getEventVoteVo() {
        return eventVoteVo;
    }

    public void setEventVoteVo(SurveyEventType eventVoteVo) {
        this.eventVoteVo = eventVoteVo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<PicEventType> getEventPicVos() {
        return eventPicVos;
    }

    public void setEventPicVos(List<PicEventType> eventPicVos) {
        this.eventPicVos = eventPicVos;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNewCommentTimes() {
        return newCommentTimes;
    }

    public void setNewCommentTimes(int newCommentTimes) {
        this.newCommentTimes = newCommentTimes;
    }

    public String getSpic() {
        return spic;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBizUid() {
        return bizUid;
    }

    public void setBizUid(int bizUid) {
        this.bizUid = bizUid;
    }

    public String getSlogen() {
        return slogen;
    }

    public void setSlogen(String slogen) {
        this.slogen = slogen;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public int getNewNoticeTimes() {
        return newNoticeTimes;
    }

    public void setNewNoticeTimes(int newNoticeTimes) {
        this.newNoticeTimes = newNoticeTimes;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    /**
     * Prints id through the three content fields. It leaves out avatar, gender, newCommentTimes,
     * days, spic, status, bizUid, slogen, avaterUrl, newNoticeTimes, pushFlag and createTime, so
     * two objects that differ only in those print the same. Content objects print through their
     * own toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "UserEventInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", eventType='" + eventType + '\'' +
                ", eventCity='" + eventCity + '\'' +
                ", isDisplay=" + isDisplay +
                ", spreadTimes=" + spreadTimes +
                ", skipTimes=" + skipTimes +
                ", commentTimes=" + commentTimes +
                ", nickName='" + nickName + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", deviceType='" + deviceType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceImei='" + deviceImei + '\'' +
                ", locationHash='" + locationHash + '\'' +
                ", locationLongCode=" + locationLongCode +
                ", eventTextVo=" + eventTextVo +
                ", eventPicVos=" + eventPicVos +
                ", eventVoteVo=" + eventVoteVo +
                '}';
    }

    /**
     * createTime is read and written as is, with no unit conversion, and it is 0 until set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
