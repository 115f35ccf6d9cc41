/*
 * Plain data holder for one banner: an id, a picture string and an integer type.
 */
package com.privifen.ldx.tool.banner.bean;

public class BannerBean {
    public String id;
    public String pic;
    public int type;
}
