/*
 * Groups the String fields of a video release, with lat and lon also kept as text; Serializable
 * works because every field is a String.
 */
package com.privifen.ldx.bean;

import java.io.Serializable;

public class ReleaseVideoParamBean implements Serializable {
    public String address;
    public String city_code;
    public String describe;
    public String goods_id;
    public String lat;
    public String lon;
    public String show_ids;
    public String title;
    public String video_image;
    public String video_url;
}
