/*
 * Holds a flat list of records under data, each made of five read-only Strings, id and create_at
 * among them. Nothing here assigns a field, so each reads null until it is written by reflection.
 */
package com.privifen.ldx.bean;

import java.util.List;

public class MerchantListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create_at;
        private String describe;
        private String id;
        private String logo;
        private String name;

        public String getCreate_at() {
            return create_at;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
