/*
 * Wraps version info under data: edition as a String, edition_code and is_force as ints, plus
 * describe and link.
 */
package com.privifen.ldx.bean;

public class UpdateInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String describe;
        private String edition;
        /**
         * Ints default to 0 when unset, so a missing is_force reads the same as 0.
         */
        private int edition_code;
        private int is_force;
        private String link;

        public String getDescribe() {
            return describe;
        }

        public String getEdition() {
            return edition;
        }

        public int getEdition_code() {
            return edition_code;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getLink() {
            return link;
        }
    }
}
