/*
 * Holds a flat list of read-only records under data, each with four Strings and the int
 * is_supplier. No field is assigned here, so the getters return null or 0 until the fields are
 * written by reflection.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class CommunityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_at;
        private String headimg;
        private int is_supplier;
        private String name;
        private String mobile;

        public String getCreate_at() {
            return create_at;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getIs_supplier() {
            return is_supplier;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
