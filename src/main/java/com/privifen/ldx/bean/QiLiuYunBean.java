/*
 * Wraps a single token String under data; both levels may be null.
 */
package com.privifen.ldx.bean;

public class QiLiuYunBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
