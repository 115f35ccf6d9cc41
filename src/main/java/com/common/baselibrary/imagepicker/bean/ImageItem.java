package com.common.baselibrary.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked picture: the path of its file.
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
