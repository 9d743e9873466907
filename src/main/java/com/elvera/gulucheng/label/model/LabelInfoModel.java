/*
 * Holds one label's data as delivered by getLabelList and getLabelProfile: names, images, a
 * description, counts and three ids. It is a plain mutable bean with no logic of its own, and
 * fields left unset stay 0 or null.
 */
package com.elvera.gulucheng.label.model;

public class LabelInfoModel {

    /**
     * id : 用户关注ID
     * name : 标签名
     * ename : 英文名
     * publishNums : 发文数目
     * bizNums : 关注用户数目
     * lableId : 标签ID
     */

    private int id;
    /**
     * selectId shares its name with the key that LabelOperationPresenter reads from a follow
     * response, where a value above zero means success.
     */
    private int selectId;
    private String name;
    private String ename;
    private String lableLogo;
    private String lableMainPic;
    private String info;
    private int publishNums;
    private int bizNums;
    /**
     * lableId and id are separate values: the label requests send lableId, while the cancel
     * request sends its argument under the key id.
     */
    private int lableId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getLableLogo() {
        return lableLogo;
    }

    public void setLableLogo(String lableLogo) {
        this.lableLogo = lableLogo;
    }

    public String getLableMainPic() {
        return lableMainPic;
    }

    public void setLableMainPic(String lableMainPic) {
        this.lableMainPic = lableMainPic;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPublishNums() {
        return publishNums;
    }

    public void setPublishNums(int publishNums) {
        this.publishNums = publishNums;
    }

    public int getBizNums() {
        return bizNums;
    }

    public void setBizNums(int bizNums) {
        this.bizNums = bizNums;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }
}
