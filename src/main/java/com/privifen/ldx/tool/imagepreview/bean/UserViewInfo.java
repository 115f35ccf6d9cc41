package com.privifen.ldx.tool.imagepreview.bean;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image for the preview: its URL.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /** The preview opens without a thumbnail rectangle to grow from. */
    public void setBounds(Rect bounds) {
    }
}
