package com.elvera.gulucheng.imagepicker.model;

import java.io.Serializable;

/**
 * One local image. Two items are equal when their paths are, so a selection handed back through
 * an Intent still matches the items of a freshly loaded folder.
 */
public class ImageItem implements Serializable {

    public String path;             //图片的路径
    public boolean isVisible;       //预览时是否显示删除按钮
    public int backgroundColor;     //预览时缩略图边框的颜色资源id

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
