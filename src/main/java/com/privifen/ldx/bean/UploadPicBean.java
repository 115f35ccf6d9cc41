/*
 * Wraps one url String under data; getData() is null if unfilled.
 */
package com.privifen.ldx.bean;

public class UploadPicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
