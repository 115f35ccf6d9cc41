/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMWeb), which no registry serves:
 * a link to share with its title, description and thumbnail. No service is reached, so none of
 * them is kept.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
