/*
 * Five public String fields describing a store share, set directly.
 */
package com.privifen.ldx.bean;

public class ShareStoreBean {
    public String describe;
    public String image;
    public String storeId;
    public String title;
    public String url;
}
