/*
 * Pairs an int resId with a resName String, both set by the constructor; only resId can change
 * later.
 */
package com.privifen.ldx.bean;

public class ShareBean {
    private int resId;
    private String resName;

    public ShareBean(int resId, String resName) {
        this.resId = resId;
        this.resName = resName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }
}
