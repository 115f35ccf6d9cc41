/*
 * Five private String fields with getters only and no constructor, so they stay null unless filled
 * reflectively.
 */
package com.privifen.ldx.bean;

public class ShareGoodsBean {
    private String image;
    private String price;
    private String shopID;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getShopID() {
        return shopID;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
