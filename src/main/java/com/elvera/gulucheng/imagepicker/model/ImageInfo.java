package com.elvera.gulucheng.imagepicker.model;

import java.io.Serializable;

/**
 * A picture to zoom into, with the on-screen bounds of the thumbnail it grows from.
 */
public class ImageInfo implements Serializable {

    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
}
