/*
 * Wraps an id and a token, both Strings, under data; getData() returns null if data was never
 * filled.
 */
package com.privifen.ldx.bean;

public class RegisterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
