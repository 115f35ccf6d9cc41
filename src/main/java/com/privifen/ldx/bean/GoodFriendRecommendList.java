/*
 * Holds a flat list of records under data, each made of four read-only Strings that stay null
 * until the private fields are written by reflection.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class GoodFriendRecommendList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String describe;
        private String headimg;
        private String name;
        private String user_id;

        public String getDescribe() {
            return describe;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
