/*
 * Holds one event card as a flat serializable record: poster identity, position and device,
 * timestamps, counters, distance values, the text, picture or vote content, and extras such as a
 * red packet flag and a label. It has no behaviour beyond accessors and toString, and every field
 * is independent, so nothing here keeps related fields consistent or checks values. Most fields
 * have a getter and a setter; the red packet flag and the label id and name have getters only.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;
import java.util.List;

public class RecommendInfo implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay readable after compatible field changes; changing
     * it makes earlier serialized data fail with InvalidClassException. Serializing also requires
     * the nested content objects to be serializable or null.
     */
    private static final long serialVersionUID = 1L;
    private int gender;
    private String avatar;
    private int id;
    private int uid;
    private int eid;
    private String mobile;
    private String nickName;
    /**
     * fromEid is a String while eid is an int, so matching one against the other needs a
     * conversion by the caller; an unset fromEid stays null and prints as null in toString.
     */
    private String fromEid;
    /**
     * eventType is free text; nothing here restricts its values or checks it against which content
     * slot is filled.
     */
    private String eventType;
    private double lat;
    private double lon;
    private String deviceType;
    private String deviceImei;
    private String deviceId;
    private long locationLongCode;
    private String locationHash;
    private long createTime;
    private long updateTime;
    /**
     * skipTimes, commentTimes and spreadTimes are plain counters replaced wholesale by their
     * setters; there is no increment method, so adding one means reading, adding and setting back.
     */
    private int skipTimes;
    private int commentTimes;
    private String remark;
    private String eventCity;
    /**
     * No code derives one distance from the other: setting distMeter to 1500 leaves distKm at 0.0
     * until it is set too, so the producer must fill both.
     */
    private double distMeter;
    private double distKm;
    /**
     * The three content slots are independent of eventType and of each other; any slot never set
     * stays null, so readers should test each one before use rather than infer it from eventType.
     */
    private TextEventType eventTextVo;
    private List<PicEventType> eventPicVos;
    private SurveyEventType eventVoteVo;
    private int status;
    private int bizUid;
    private String slogen;
    /**
     * avaterUrl is a separate field from avatar, with its own accessors; setting one leaves the
     * other unchanged, and neither appears in toString.
     */
    private String avaterUrl;
    //转发次数
    private int spreadTimes;
    /**
     * 1 when the card carries a red packet.
     */
    private int redPackageFlag;
    /**
     * lableId and lableName, like redPackageFlag, have no setter here, so within this class
     * nothing assigns them and they keep their defaults of 0 and null.
     */
    private int lableId;
    private String lableName;

    public int getRedPackageFlag() {
        return redPackageFlag;
    }

    public int getLableId() {
        return lableId;
    }

    public String getLableName() {
        return lableName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFromEid() {
        return fromEid;
    }

    public void setFromEid(String fromEid) {
        this.fromEid = fromEid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getLocationLongCode() {
        return locationLongCode;
    }

    public void setLocationLongCode(long locationLongCode) {
        this.locationLongCode = locationLongCode;
    }

    public String getLocationHash() {
        return locationHash;
    }

    public void setLocationHash(String locationHash) {
        this.locationHash = locationHash;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSkipTimes() {
        return skipTimes;
    }

    public void setSkipTimes(int skipTimes) {
        this.skipTimes = skipTimes;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getDistMeter() {
        return distMeter;
    }

    public void setDistMeter(double distMeter) {
        this.distMeter = distMeter;
    }

    public double getDistKm() {
        return distKm;
    }

    public void setDistKm(double distKm) {
        this.distKm = distKm;
    }

    public TextEventType getEventTextVo() {
        return eventTextVo;
    }

    public void setEventTextVo(TextEventType eventTextVo) {
        this.eventTextVo = eventTextVo;
    }

    public List<PicEventType> getEventPicVos() {
        return eventPicVos;
    }

    public void setEventPicVos(List<PicEventType> eventPicVos) {
        this.eventPicVos = eventPicVos;
    }

    public SurveyEventType getEventVoteVo() {
        return eventVoteVo;
    }

    public void setEventVoteVo(SurveyEventType eventVoteVo) {
        this.eventVoteVo = eventVoteVo;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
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

    public int getSpreadTimes() {
        return spreadTimes;
    }

    public void setSpreadTimes(int spreadTimes) {
        this.spreadTimes = spreadTimes;
    }

    @Override
    public String toString() {
        // Builds a one-line dump by string concatenation, so null strings and null content objects
        // print as null and nested objects use their own toString. It leaves out gender, avatar,
        // bizUid, slogen, avaterUrl, spreadTimes, redPackageFlag and the label fields, so they
        // never show in its output.
        return "RecommendInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", eid=" + eid +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", fromEid='" + fromEid + '\'' +
                ", eventType='" + eventType + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", deviceType='" + deviceType + '\'' +
                ", deviceImei='" + deviceImei + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", locationLongCode=" + locationLongCode +
                ", locationHash='" + locationHash + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", skipTimes=" + skipTimes +
                ", commentTimes=" + commentTimes +
                ", remark='" + remark + '\'' +
                ", eventCity='" + eventCity + '\'' +
                ", distMeter=" + distMeter +
                ", distKm=" + distKm +
                ", status=" + status +
                ", eventTextVo=" + eventTextVo + ", eventPicVos=" + eventPicVos +
                ", eventVoteVo=" + eventVoteVo +
                '}';
    }
}
