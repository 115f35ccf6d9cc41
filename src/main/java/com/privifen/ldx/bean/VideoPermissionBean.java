/*
 * Read-only holder whose data wraps two ints, is_goods and video_time. Both default to 0 if never
 * set.
 */
package com.privifen.ldx.bean;

public class VideoPermissionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_goods;
        private int video_time;

        public int getIs_goods() {
            return is_goods;
        }

        public int getVideo_time() {
            return video_time;
        }
    }
}
