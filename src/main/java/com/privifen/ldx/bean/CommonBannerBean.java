/*
 * Holds a list of records, each with a single read-only String field, images.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class CommonBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String images;

        public String getImages() {
            return images;
        }
    }
}
