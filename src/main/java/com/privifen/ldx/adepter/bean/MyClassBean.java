/*
 * Pairs an int and a String given to the constructor; neither can change afterwards.
 */
package com.privifen.ldx.adepter.bean;

public class MyClassBean {
    private int resId;
    private String data;

    public MyClassBean(int resId, String data) {
        this.resId = resId;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public int getResId() {
        return resId;
    }
}
