/*
 * Pairs an author_id String with an isFollow boolean, both public fields.
 */
package com.privifen.ldx.bean;

public class VideoListBeanEvent {
    public String author_id;
    public boolean isFollow;
}
