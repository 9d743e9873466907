/*
 * Read-only pair of a picture path and its remark; being Serializable, it can be written with Java
 * serialization.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;

/**
 * A picture of a picture card.
 */
public class PicEventType implements Serializable {

    private String picPath;
    private String remark;

    public String getPicPath() {
        return picPath;
    }

    public String getRemark() {
        return remark;
    }
}
