/*
 * Four public String fields for a video share, assigned directly.
 */
package com.privifen.ldx.bean;

public class ShareVideoBean {
    public String describe;
    public String title;
    public String videoID;
    public String video_image;
}
