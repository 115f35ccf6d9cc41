/*
 * Public fields for a video's cover, title and URL, null until assigned.
 */
package com.privifen.ldx.ui.video;

public class VideoBean {
    public String cover;
    public String title;
    public String url;
}
